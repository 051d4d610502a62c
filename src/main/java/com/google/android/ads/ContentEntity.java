package com.google.android.ads;

/**
 * An item of a section that the user can like and search.
 */
public abstract class ContentEntity extends BaseEntity {
    public abstract String getSectionUuid();

    public abstract boolean isLiked();

    public abstract void setLiked(boolean liked);

    /**
     * The text a search matches against for this item.
     */
    public abstract String getContentForSearch();
}
