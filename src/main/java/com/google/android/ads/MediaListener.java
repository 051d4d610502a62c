package com.google.android.ads;

import com.evdenia.dtos.entity.MediaFile;

import java.util.List;

/**
 * A screen that shows a list of media files; a null list means the load or download failed.
 */
public interface MediaListener {
    /**
     * Called for each full load and for each search result.
     */
    void onMediaLoaded(List<MediaFile> mediaFiles);
}
