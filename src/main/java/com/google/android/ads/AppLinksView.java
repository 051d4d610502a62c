/*
 * Receives one page's app links, or null when the download failed.
 */
package com.google.android.ads;

import com.evdenia.dtos.entity.AppLink;

import java.util.List;

public interface AppLinksView {
    void onAppLinksLoaded(List<AppLink> items);
}
