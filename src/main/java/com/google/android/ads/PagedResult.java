package com.google.android.ads;

import com.evdenia.dtos.entity.StaticData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a static-data section: its records and how many match in all.
 */
public class PagedResult {
    /**
     * The JSON keys "a" and "b", not the field names, must match the backend.
     */
    @SerializedName("a")
    private long totalCount;
    @SerializedName("b")
    private List<StaticData> items;

    public long getTotalCount() {
        return totalCount;
    }

    public List<StaticData> getItems() {
        return items;
    }
}
