/*
 * Shows a gallery of local images, one zoomable page per uri in the list. The pager asks getCount
 * for the number of pages and getItem for each page's fragment, built from the uri at that
 * position.
 */
package com.evdenia.widget.localgallery;

import android.app.Activity;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * One zoomable page per saved image; a missing list shows no pages.
 */
public class LocalGalleryPagerAdapter extends FragmentStatePagerAdapter {

    private final Activity activity;
    private final ArrayList<Uri> files;

    public LocalGalleryPagerAdapter(Activity activity, FragmentManager fm, ArrayList<Uri> files) {
        // With this behaviour only the page on screen reaches the resumed state, and neighbours
        // stay started. The state adapter destroys fragments that leave the pager and keeps their
        // saved state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
        this.files = files;
    }

    @Override
    public Fragment getItem(int position) {
        return LocalGalleryPagerItemFragment.newInstance(files.get(position));
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager never asks getItem for a position.
        return files != null ? files.size() : 0;
    }
}
