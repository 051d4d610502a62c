/*
 * Shows favourite sections as a list of rows, each with a type label and a small logo. The base
 * adapter is built with the activity, a true flag and the ONE_MEDIUM_AD_AT_BOTTOM native ad type.
 * Through the overrides below, createItemViewHolder inflates each row and bindItem fills it for
 * one section. A tap on a row goes to the listener set with setOnItemClickListener, with the row's
 * shown label passed on as the screen title.
 */
package com.evdenia.sections.favourites;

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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.evdenia.dtos.entity.Section;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.services.ads.AdsModule;
import com.evdenia.services.flow.SectionType;

public class FavouritesAdapter extends NativeAdProgressiveAdapter<Section, FavouritesAdapter.QuotesViewHolder> {

    private final String tag = "FavouritesAdapter";
    BaseActivity context;
    OnItemClickListener itemClickListener;

    public FavouritesAdapter(BaseActivity context) {
        super(context, true, AdsModule.NativeAdType.ONE_MEDIUM_AD_AT_BOTTOM);
        this.context = context;
    }

    /**
     * Compares the section's type id with each known SectionType id in turn and returns a fixed
     * plural label for the first match. Static-data sections and any unmatched type use the
     * section's own title instead. For example, a section whose type equals
     * SectionType.QUOTE.getId() shows "Quotes".
     */
    public String getSectionLabel(Section item) {
        if (item.getSectionType() == SectionType.HTML_TEMPLATE.getId()) {
            return "Pages";
        } else if (item.getSectionType() == SectionType.WEB_URL.getId()) {
            return "Web Urls";
        } else if (item.getSectionType() == SectionType.CONTACT.getId()) {
            return "Contacts";
        } else if (item.getSectionType() == SectionType.STORY.getId()) {
            return "Stories";
        } else if (item.getSectionType() == SectionType.QUOTE.getId()) {
            return "Quotes";
        } else if (item.getSectionType() == SectionType.IMAGEGALLERY.getId()) {
            return "Images";
        } else if (item.getSectionType() == SectionType.STATIC_DATA.getId()) {
            return item.getTitle();
        } else if (item.getSectionType() == SectionType.WRITINGPAD.getId()) {
            return "Writing Pad";
        } else if (item.getSectionType() == SectionType.PHOTOFRAME.getId()) {
            return "Photo Frames";
        } else if (item.getSectionType() == SectionType.PDF.getId()) {
            return "PDF";
        } else if (item.getSectionType() == SectionType.VIDEO.getId()) {
            return "Videos";
        } else if (item.getSectionType() == SectionType.AUDIO.getId()) {
            return "Audios";
        } else if (item.getSectionType() == SectionType.PHOTOEDITOR.getId()) {
            return "Photo Editors";
        } else if (item.getSectionType() == SectionType.IMAGEPUZZLE.getId()) {
            return "Image Puzzles";
        } else if (item.getSectionType() == SectionType.SOUNDS.getId()) {
            return "Sounds";
        } else if (item.getSectionType() == SectionType.WASTICKER.getId()) {
            return "Whatsapp Stickers";
        } else {
            return item.getTitle();
        }
    }

    @Override
    public void bindItem(QuotesViewHolder holder, final Section item, int position) {
        // The label set here is what the click handler later reads back as the screen title.
        holder.TextView_title.setText(getSectionLabel(item));

        // Rows whose logo is null or empty skip the load and clear the image.
        if (item.getLogo() != null && item.getLogo().length() > 0) {
            // Resolves the stored logo through the storage module, then loads it center-cropped to
            // 50 by 50 pixels. A half-size thumbnail shows first and an animated placeholder shows
            // while loading, and Glide's ALL strategy keeps both the source and the resized image
            // on disk.
            Glide.with(context)
                    .load(AppComponent.getInstance().getStorageModule().resolveImageUri(context, item.getLogo()))
                    .thumbnail(0.5f)
                    .override(50, 50)
                    .centerCrop()
                    .placeholder(R.drawable.progress_animation)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ImageView_logo);
        } else {
            // Clearing cancels any earlier load into this reused view, so a logo requested for a
            // previous section cannot appear on this row.
            Glide.with(context).clear(holder.ImageView_logo);
            holder.ImageView_logo.setImageDrawable(null);
        }
        // A fresh listener is set on every bind, so a recycled row reports the section it now
        // shows. With no listener set, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // Reads the title back from the view and trims it, rather than computing the
                    // label again.
                    String screenTitle = holder.TextView_title.getText().toString().trim();
                    itemClickListener.onItemClick(holder.itemView, item, screenTitle);
                }
            }
        });
    }

    @Override
    public QuotesViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // Inflates with the parent's context and without attaching, because the RecyclerView adds
        // the row to itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fav_sections_list_item, parent, false);
        return new QuotesViewHolder(v);
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, Section content, String screenTitle);
    }


    /**
     * Holds the row's title and logo views, which ButterKnife fills through the generated binding
     * while the holder is constructed.
     */
    public static class QuotesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.TextView_title)
        TextView TextView_title;

        @BindView(R.id.ImageView_logo)
        ImageView ImageView_logo;

        public QuotesViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }

}
