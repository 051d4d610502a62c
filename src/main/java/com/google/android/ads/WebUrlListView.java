/*
 * Link list screen; receives the links, or null after a failed download.
 */
package com.google.android.ads;

import com.evdenia.dtos.entity.WebUrl;

import java.util.List;

public interface WebUrlListView extends WebUrlListener {
    void showItems(List<WebUrl> items);
}
