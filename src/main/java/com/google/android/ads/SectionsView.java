package com.google.android.ads;

import com.evdenia.dtos.entity.Section;

import java.util.List;

/**
 * The screen that lists a menu's sections.
 */
public interface SectionsView {
    /**
     * sectionList may be null after a failed download.
     */
    void onSectionsLoaded(List<Section> sectionList);
}
