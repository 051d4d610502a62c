package com.google.android.ads;

import com.evdenia.dtos.entity.Section;

import java.util.List;

/**
 * The favourites hub: one row per kind of liked content.
 */
public interface FavouritesView {
    /**
     * Static data sections may appear more than once; every other kind appears once.
     */
    void showSections(List<Section> sections);
}
