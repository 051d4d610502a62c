/*
 * Shows a list of image Uris as a grid of square tiles. setUris replaces the backing list and
 * redraws the grid, onCreateViewHolder inflates one tile layout per holder, and onBindViewHolder
 * loads the Uri at that slot with Glide (without disk caching) and routes a tap to the optional
 * OnItemClickListener with that slot's index.
 */
package com.evdenia.widget.localgallery;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.utils.SquaredImageView;

import java.util.ArrayList;

public class LocalGalleryGridAdapter extends RecyclerView.Adapter<LocalGalleryGridAdapter.ImageViewHolder> {
    private final String TAG = "LocalGalleryGridAdapter";

    Context context;
    ArrayList<Uri> uris = new ArrayList<>();

    public LocalGalleryGridAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Null or empty input clears the current list. Otherwise the caller's list itself becomes the
     * backing list, so later changes to it appear after the next notify. Either way the whole grid
     * is rebound.
     */
    public void setUris(ArrayList<Uri> uris) {
        if(uris == null || uris.size() == 0) {
            this.uris.clear();
        }
        else {
            this.uris = uris;
        }
        notifyDataSetChanged();
    }




    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        SquaredImageView image;

        public ImageViewHolder(View view) {
            super(view);

            image = view.findViewById(R.id.SquaredImageView_image);

        }
    }

    OnItemClickListener itemClickListener;
    @Override
    public void onBindViewHolder(ImageViewHolder holder,  @SuppressLint("RecyclerView") final int position) {

        Uri uri = uris.get(position);
        Glide.with(holder.itemView.getContext())
                .load(uri)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.image);

        // The listener is read at tap time, so one set after binding still gets clicks. The index
        // passed is the position this holder was bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.localgallery_grid_item, parent, false);

        return new ImageViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        return uris != null ? uris.size() : 0;
    }

}
