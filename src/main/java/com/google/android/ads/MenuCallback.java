/*
 * Callback handed the list of Menu entities once they are loaded.
 */
package com.google.android.ads;

import com.evdenia.dtos.entity.Menu;

import java.util.List;

public interface MenuCallback {
    void onMenusLoaded(List<Menu> list);
}
