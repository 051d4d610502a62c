/*
 * Lists every PhotoFilter constant as a row and passes the tapped constant to the listener.
 */
package com.google.android.ads;

import ja.burhanrashid52.photoeditor.PhotoFilter;

/**
 * The photo editor library's filters, one row each, handed to the listener when tapped.
 */
public class ImageFilterAdapter extends EffectListAdapter {

    public ImageFilterAdapter(EditorBaseActivity activity, FilterListener listener) {
        super(activity, listener, names());
    }

    private static String[] names() {
        PhotoFilter[] filters = PhotoFilter.values();
        String[] names = new String[filters.length];
        for (int i = 0; i < filters.length; i++) {
            // Underscores become spaces for display. Row i stays constant i of values(), which is
            // the mapping applyEffect relies on.
            names[i] = filters[i].name().replace('_', ' ');
        }
        return names;
    }

    @Override
    void applyEffect(int position) {
        listener.onFilterSelected(PhotoFilter.values()[position]);
    }
}
