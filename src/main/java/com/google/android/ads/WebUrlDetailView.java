/*
 * Detail screen for one link: receives the link and its liked state.
 */
package com.google.android.ads;

import com.evdenia.dtos.entity.WebUrl;

public interface WebUrlDetailView extends WebUrlListener {
    void setWebUrl(WebUrl webUrl);

    void setLiked(boolean liked);
}
