/*
 * Shows a section's media files as list rows, each with a title and an image loaded through Glide,
 * on top of a NativeAdProgressiveAdapter base that receives the activity, a true flag and a native
 * ad type. createItemViewHolder inflates a row and bindItem fills it from one MediaFile; both
 * override the base class. A tap on a row is passed to the OnItemClickListener the host sets
 * through setOnItemClickListener, and until one is set, taps do nothing.
 */
package com.evdenia.sections.imggallery.collections.list;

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
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.dtos.entity.Section;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.services.ads.AdsModule;

import java.util.ArrayList;
import java.util.List;

public class MediaListCursorAdapter
        extends NativeAdProgressiveAdapter<MediaFile, MediaListCursorAdapter.ViewHolder> {

    private final String tag = "MediaListCursorAdapter";
    BaseActivity activity;

    List<MediaFile> mediaFiles = new ArrayList<>();

    // Store a member variable for the listener
    MediaListCursorAdapter.OnItemClickListener itemClickListener;
    /**
     * Section whose title is used for rows whose file has no title of its own.
     */
    Section section;

    // Define the listener interface
    public interface OnItemClickListener {
        void onItemClick(View itemView, MediaFile mediaFile);
    }

    // Define the method that allows the parent activity or fragment to define the listener
    public void setOnItemClickListener(MediaListCursorAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * The section is kept for untitled rows, and the activity supplies colour resources and the
     * context for image URI resolution.
     */
    public MediaListCursorAdapter(BaseActivity activity, Section section) {
        super(activity, true, AdsModule.NativeAdType.ONE_MEDIUM_AD_AT_BOTTOM);
        this.section = section;
        this.activity = activity;
    }


    /* **************************************************************************************
     *                 ViewHolder   for MediaFile  --- STARTS
     * ************************************************************************************** */

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ImageView_logo)
        ImageView ImageView_logo;

        @BindView(R.id.TextView_title)
        TextView TextView_title;


        /**
         * Butter Knife fills ImageView_logo and TextView_title from the inflated row here, so both
         * are set before bindItem first uses them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /* --------------------------------------------------------------------------------------
     *                 ViewHolder   for MediaFile  --- ENDS
     * ---------------------------------------------------------------------------------- */

    @Override
    public void bindItem(final MediaListCursorAdapter.ViewHolder holder, final MediaFile mediaFile, int position) {


        // A row shows the file's own title when it has one. Otherwise a numeric source is read as
        // a zero-based index and shown one-based with the section title, e.g. source "4" gives "5
        // - " plus the section title. A missing or non-numeric source leaves the title text
        // unchanged.
        if( mediaFile.getTitle()!=null)
            holder.TextView_title.setText(mediaFile.getTitle());
        else{
            try {
                if (mediaFile.getSource() != null) {
                    int index = Integer.parseInt(mediaFile.getSource()) + 1;
                    holder.TextView_title.setText(index + " - " + section.getTitle());
                }
            }catch (Exception e){}
        }
        // The accent colour is set on every bind, whichever way the title was chosen.
        holder.TextView_title.setTextColor(activity.getResources().getColor(R.color.colorAccent));

        // A non-empty thumbnail URL is preferred, and otherwise the full media URL is loaded. In
        // both cases the storage module turns the string into a loadable URI first, and the
        // placeholder shows until Glide finishes.
        if(mediaFile.getThumbUrl()!=null && mediaFile.getThumbUrl().length()>0 ) {

            Glide.with(holder.itemView.getContext())
                    .load(AppComponent.getInstance().getStorageModule().resolveImageUri(
                            activity, (mediaFile.getThumbUrl()!=null? mediaFile.getThumbUrl():mediaFile.getUrl())

                            ))
                    .placeholder(R.drawable.placeholder).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(holder.ImageView_logo);


        } else {

            Glide.with(holder.itemView.getContext())
                    .load(AppComponent.getInstance().getStorageModule().resolveImageUri(
                            activity, mediaFile.getUrl()))
                    .placeholder(R.drawable.placeholder).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(holder.ImageView_logo);
        }

        // The listener field is read when the tap happens, not at bind time, so a listener set
        // after rows are bound still receives their taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.itemView, mediaFile);
                }
            }
        });
    }

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_list_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

}
