/*
 * Adapter that shows media files as banner images inside an ad-capable progressive base adapter.
 * The fragment supplies the activity and section, and the overrides createItemViewHolder and
 * bindItem supply the content rows. bindItem resolves each file's image URL through the storage
 * module, loads it with Glide and wires the row's click to the listener the fragment registers.
 */
package com.evdenia.sections.imggallery.collections.detailedlist;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.ads.NativeAdProgressiveAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.dtos.entity.Section;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.services.ads.AdsModule;

public class MediaDetailedListAdapter extends NativeAdProgressiveAdapter<MediaFile, MediaDetailedListAdapter.ViewHolder> {

    private final String tag = "MediaDetailedListAdapter";
    BaseActivity activity;
    Section section;
    OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, MediaFile sectionList);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.listener = mItemClickListener;
    }

    public MediaDetailedListAdapter(BaseActivity act, Section selectedSection) {
        // Ads are enabled, with the medium native ad type.
        super(act, true, AdsModule.NativeAdType.MEDIUM);
        // The detailed list uses an ad interval of 6, while the grid adapter uses 8.
        setAdInterval(6);
        activity = act;
        section = selectedSection;
    }

    @Override
    public MediaDetailedListAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.media_detailed_list_item, parent, false);
        return new MediaDetailedListAdapter.ViewHolder(view);
    }

    @Override
    public void bindItem(ViewHolder holder, MediaFile file, int position) {
        // Uses the thumbnail URL and falls back to the full URL only when the thumbnail is null;
        // an empty thumbnail string is still used. The chosen value passes through resolveImageUri
        // before loading.
        String url = AppComponent.getInstance().getStorageModule().resolveImageUri(activity, file.getThumbUrl() != null ? file.getThumbUrl() : file.getUrl());
        // fitCenter keeps the whole image visible inside the banner, unlike the grid's centerCrop,
        // and the placeholder shows until the image arrives.
        Glide.with(holder.itemView.getContext())
                .load(url)
                .placeholder(R.drawable.placeholder)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(holder.ImageView_banner);

        // A new listener replaces the old one on every bind, so a recycled row reports the file it
        // currently shows rather than its previous one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after binding still
                // receives clicks; with none set, the click does nothing.
                if (listener != null) {
                    listener.onItemClick(v, file);
                }
            }
        });

    }

    /**
     * ButterKnife fills both annotated fields from the item view when the holder is constructed.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ImageView_banner)
        ImageView ImageView_banner;

        @BindView(R.id.bannerParent)
        RelativeLayout bannerParent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
