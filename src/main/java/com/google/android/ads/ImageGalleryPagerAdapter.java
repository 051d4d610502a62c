/*
 * Pages through a list of media files, creating an ImageGalleryPagerItemFragment for each position
 * with the screen title and favourites flag.
 */
package com.google.android.ads;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evdenia.dtos.entity.MediaFile;

import java.util.ArrayList;
import java.util.List;

/**
 * One full-screen image page per media file of the gallery.
 */
public class ImageGalleryPagerAdapter extends FragmentStatePagerAdapter {

    private final BaseActivity activity;
    private final String screenTitle;
    private final boolean isFavSection;
    private List<MediaFile> mediaFiles = new ArrayList<>();

    public ImageGalleryPagerAdapter(BaseActivity activity, String screenTitle, boolean isFavSection, FragmentManager fm) {
        // Only the visible page is resumed; the others stay at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
        this.screenTitle = screenTitle;
        this.isFavSection = isFavSection;
    }

    public void setMediaFiles(List<MediaFile> mediaFiles) {
        // The list is held as given and must not be null, because getCount calls size on it.
        // notifyDataSetChanged makes the pager recount its pages and rebuild them.
        this.mediaFiles = mediaFiles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return ImageGalleryPagerItemFragment.newInstanceFor(screenTitle, isFavSection, mediaFiles.get(position));
    }

    @Override
    public int getCount() {
        return mediaFiles.size();
    }
}
