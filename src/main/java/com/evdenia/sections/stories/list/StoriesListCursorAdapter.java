/*
 * Turns Story items into list rows with a title and a logo, built on NativeAdProgressiveAdapter
 * with a medium native ad type and a show-ad flag. bindItem renders the HTML title, loads the logo
 * with Glide or clears it, and hands taps to the OnItemClickListener the fragment sets.
 * createItemViewHolder inflates the row, and ViewHolder binds its two views with ButterKnife.
 */
package com.evdenia.sections.stories.list;

import com.google.android.ads.NativeAdProgressiveAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.ads.ErrorDialogs;
import com.evdenia.dtos.entity.Story;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.services.ads.AdsModule;

public class StoriesListCursorAdapter extends NativeAdProgressiveAdapter<Story,
        StoriesListCursorAdapter.ViewHolder> {

    private final String logTag = StoriesListCursorAdapter.class.getSimpleName();
    OnItemClickListener listener;

    /**
     * Both list fragments pass true for showAd; the medium native ad type is fixed here.
     */
    public StoriesListCursorAdapter(BaseActivity activity, boolean showAd) {
        super(activity, showAd, AdsModule.NativeAdType.MEDIUM);
    }

    @Override
    public void bindItem(final ViewHolder holder, final Story story, int position) {
        // Titles may contain HTML, so they are converted to spanned text rather than set raw.
        holder.TextView_title.setText(ErrorDialogs.htmlToSpanned(story.getTitle()));

        // Glide runs only when a logo is present; a null or empty logo clears the image view.
        if (story.getLogo() != null && story.getLogo().length() > 0) {
            // The stored logo value is turned into a loadable URI through the storage module
            // before Glide gets it.
            String mediaUrl = AppComponent.getInstance().getStorageModule().resolveImageUri(activity, story.getLogo());
            // Requests a 50 by 50 image with the progress drawable shown while it loads, cached
            // under ALL.
            com.bumptech.glide.Glide.with(activity).load(mediaUrl)
                    .thumbnail(0.5f)
                    .override(50, 50)
                    .centerCrop()
                    .placeholder(R.drawable.progress_animation)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ImageView_logo);
        } else {
            // Clearing cancels any pending Glide load on this recycled view, so a previous row's
            // logo cannot arrive after the image is blanked.
            com.bumptech.glide.Glide.with(activity).clear(holder.ImageView_logo);
            holder.ImageView_logo.setImageDrawable(null);
        }

        // A new listener is set on every bind, so a recycled holder always reports the story it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setOnItemClickListener has been called.
                if (listener != null) {
                    listener.onItemClick(holder.itemView, story);
                }
            }
        });
    }

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater layoutInflater) {
        // Inflates from the parent's context instead of the passed inflater; attachToRoot is false
        // because RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.stories_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, Story story);
    }

    /**
     * The fields stay package-private so the generated binding class can assign and clear them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.TextView_title)
        TextView TextView_title;
        @BindView(R.id.ImageView_logo)
        ImageView ImageView_logo;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
