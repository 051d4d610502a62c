/*
 * Binds AppLink rows into a list whose base adapter is built with the small native ad type.
 * createItemViewHolder inflates apps_list_item into an AppLinkViewHolder, whose fields ButterKnife
 * fills. bindItem then loads the logo, sets the title and routes a click to whatever listener
 * setClickListener last stored. The listener is read at click time, so it may be set before or
 * after rows are bound.
 */
package com.evdenia.sections.marketing.menu;

import com.google.android.ads.NativeAdProgressiveAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdenia.dtos.entity.AppLink;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.services.ads.AdsModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycler adapter for app-link rows. Item storage and binding by position are handled by the base
 * adapter, which passes each row's AppLink into bindItem.
 */
public class AppLinksAdapter extends NativeAdProgressiveAdapter<AppLink, AppLinksAdapter.AppLinkViewHolder> {
    private final String tag = "AppLinksAdapter";
    List<AppLink> appLinks = new ArrayList<>();

    public interface OnAppLinkClickListener {
        public void onAppLinkClicked(View view, AppLink link);
    }


    OnAppLinkClickListener clickListener;
    AppComponent sdk;
    BaseActivity activity;

    public AppLinksAdapter(BaseActivity activity, AppComponent sdk) {
        // The activity and component are kept for bindItem, which resolves logo paths through
        // them.
        super(activity, true, AdsModule.NativeAdType.SMALL);
        this.sdk = sdk;
        this.activity = activity;
    }


    @Override
    public void bindItem(final AppLinksAdapter.AppLinkViewHolder holder, final AppLink link, int position) {
        // A null or empty logo skips loading and clears the image.
        if (link.getLogo() != null && link.getLogo().length() > 0) {
            // The logo path goes through the storage module's resolveImageUri before Glide loads
            // it, with a progress placeholder and disk caching of both the source and the
            // transformed image.
            Glide.with(holder.itemView.getContext())
                    .load(sdk.getStorageModule().resolveImageUri(activity, link.getLogo()))
                    .placeholder(R.drawable.progress_animation)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ImageView_logo);
        } else {
            // Clearing cancels any load still pending on a recycled holder, so a logo meant for an
            // earlier row cannot land here.
            Glide.with(holder.itemView.getContext()).clear(holder.ImageView_logo);
            holder.ImageView_logo.setImageDrawable(null);
        }
        holder.TextView_title.setText(link.getTitle());
        // A new listener is set on each bind, so a recycled holder always reports the link it now
        // shows; a null listener makes the tap do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onAppLinkClicked(holder.itemView, link);
                }
            }
        });
    }

    @Override
    public AppLinksAdapter.AppLinkViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater layoutInflater) {
        // The passed layoutInflater is not used; attachToRoot is false because the RecyclerView
        // adds the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.apps_list_item, parent, false);
        return new AppLinkViewHolder(view);
    }

    public void setClickListener(OnAppLinkClickListener listener) {
        this.clickListener = listener;
    }

    public static class AppLinkViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ImageView_logo)
        ImageView ImageView_logo;
        @BindView(R.id.TextView_title)
        TextView TextView_title;

        public AppLinkViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
