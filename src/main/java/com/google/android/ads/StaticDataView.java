package com.google.android.ads;

/**
 * A static data list; it receives each loaded page of items.
 */
public interface StaticDataView {
    /**
     * result is one loaded page; each further page arrives in its own call.
     */
    void onDataLoaded(PagedResult result);
}
