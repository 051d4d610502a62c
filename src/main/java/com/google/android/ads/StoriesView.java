/*
 * Receives one story once its content can be shown.
 */
package com.google.android.ads;

import com.evdenia.dtos.entity.Story;

public interface StoriesView {
    void onStoryLoaded(Story story);
}
