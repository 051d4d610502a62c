package com.google.android.ads;

/**
 * Placeholder list item for a native ad row; its index in the list seeds the ad's key.
 */
public class NativeAdItem implements DiffItem {
    private final int index;

    public NativeAdItem(int index) {
        this.index = index;
    }

    /**
     * The same index gives the same id, so a row keeps its key across list updates.
     */
    public int getDiffUtilIntId() {
        return index;
    }

    @Override
    public String getDiffUtilId() {
        return String.valueOf(index);
    }
}
