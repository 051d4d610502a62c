/*
 * Grid adapter that renders each media file as a centre-cropped thumbnail inside an ad-capable
 * progressive base adapter. Both the favourites and section grid fragments use it. The caller
 * chooses whether ads appear and which native ad type. bindItem resolves the image URL through the
 * storage module, loads it with Glide and forwards clicks to the listener the fragment sets.
 */
package com.evdenia.sections.imggallery.collections.grid;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.ads.NativeAdProgressiveAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.services.ads.AdsModule;
import com.evdenia.utils.SquaredImageView;

public class MediaGridAdapter extends NativeAdProgressiveAdapter<MediaFile, MediaGridAdapter.ViewHolder> {

    private final String tag = "MediaGridAdapter";
    BaseActivity activity;
    OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, MediaFile sectionList);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.listener = mItemClickListener;
    }

    public MediaGridAdapter(BaseActivity act, boolean AdsEnable, AdsModule.NativeAdType adType) {
        super(act, AdsEnable, adType);
        // The interval is fixed at 8 whatever ad flag is passed in; the detailed list adapter uses
        // 6.
        setAdInterval(8);
        activity = act;
    }

    @Override
    public MediaGridAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_grid_item, parent, false);
        return new MediaGridAdapter.ViewHolder(view);
    }

    @Override
    public void bindItem(ViewHolder holder, MediaFile file, int position) {
        // A null thumbnail URL falls back to the full URL, and either one is resolved through the
        // storage module before loading.
        String url = AppComponent.getInstance().getStorageModule().resolveImageUri(activity, file.getThumbUrl() != null ? file.getThumbUrl() : file.getUrl());
        // centerCrop fills the whole cell and trims the image's overflowing edges.
        Glide.with(holder.itemView.getContext())
                .load(url)
                .placeholder(R.drawable.placeholder)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(holder.SquaredImageView_image);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports holder.itemView, which is the view this listener is attached to.
                    // Because the listener is reset on every bind, a recycled holder reports its
                    // current file.
                    listener.onItemClick(holder.itemView, file);
                }
            }
        });

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.SquaredImageView_image)
        SquaredImageView SquaredImageView_image;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
