/*
 * Turns a list of Section items into rows that show a title and an optional logo, on top of a base
 * adapter that is also given a native ad type. bindItem fills each recycled QuotesViewHolder and
 * attaches a click handler. That handler forwards the row's section to the listener set through
 * setOnItemClickListener. The listener is read when the click happens, so it can be set or
 * replaced at any time.
 */
package com.evdenia.home.sections;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import com.evdenia.dtos.entity.Section;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.services.ads.AdsModule;

public class SectionsAdapter extends NativeAdProgressiveAdapter<Section, SectionsAdapter.QuotesViewHolder> {
    private final String tag ="SectionsAdapter";
    BaseActivity context;
    OnItemClickListener listener;

    public SectionsAdapter(BaseActivity context) {
        super(context, true, AdsModule.NativeAdType.ONE_MEDIUM_AD_AT_BOTTOM);
        this.context = context;
    }

    /**
     * Inflates one section row.
     */
    @Override
    public QuotesViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.sections_list_item, parent, false);
        return new QuotesViewHolder(view);
    }

    /**
     * Shows the section's title and, when it has one, its logo.
     */
    @Override
    public void bindItem(QuotesViewHolder holder, final Section section, final int position) {
        holder.TextView_title.setText(section.getTitle());
        // A null or zero-length logo takes the else branch, the same as no logo at all.
        if(section.getLogo()!=null && section.getLogo().length()>0){
            // The storage module turns the logo name into a loadable address, and the placeholder
            // animation shows until the image arrives.
            Glide.with(holder.itemView.getContext())
                    .load(AppComponent.getInstance().getStorageModule().resolveImageUri(context, section.getLogo()))
                    .centerCrop()
                    .placeholder(R.drawable.progress_animation)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(holder.ImageView_logo);
        } else {
            // Rows are recycled, so this holder may still show the previous section's logo or have
            // a load in flight. Clearing both the request and the drawable keeps that image off a
            // row that has no logo.
            Glide.with(holder.itemView.getContext()).clear(holder.ImageView_logo);
            holder.ImageView_logo.setImageDrawable(null);
        }
        // A fresh handler is set on every bind, so a click reports the section this holder shows
        // now, not one bound earlier.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onItemClick(holder.itemView, section);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }
    /**
     * ButterKnife fills the two annotated fields in the constructor, so they are ready as soon as
     * the holder exists.
     */
    public static class QuotesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.TextView_title)
        TextView TextView_title;

        @BindView(R.id.ImageView_logo)
        ImageView ImageView_logo;

        public QuotesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, Section section);
    }
}
