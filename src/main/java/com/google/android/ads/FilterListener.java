package com.google.android.ads;

import ja.burhanrashid52.photoeditor.PhotoFilter;

/**
 * Told which photo filter a filter list row picked.
 */
public interface FilterListener {
    /**
     * Called with the filter at the tapped row's position in the list.
     */
    void onFilterSelected(PhotoFilter filter);
}
