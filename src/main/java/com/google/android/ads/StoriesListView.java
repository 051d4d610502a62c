/*
 * Receives the story list to show, or null after a failed download.
 */
package com.google.android.ads;

import com.evdenia.dtos.entity.Story;

import java.util.List;

public interface StoriesListView {
    void onStoriesLoaded(List<Story> stories);
}
