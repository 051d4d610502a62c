/*
 * Detail screen for one static data item and its liked state.
 */
package com.google.android.ads;

import com.evdenia.dtos.entity.StaticData;

public interface StaticDataDetailView {
    void showStaticData(StaticData staticData);

    void setFavourite(boolean isFav);
}
