/*
 * Moves one quote between backend JSON, the local store and other Android components. Gson fills
 * it from the one-letter keys, and uuid is the row key. The Parcel constructor and writeToParcel
 * share one field order. The supertype's hooks return uuid for diffing and the content text for
 * search, and compareTo gives the display order.
 */
package com.evdenia.dtos.entity;

import com.google.android.ads.ContentEntity;
import com.google.android.ads.PrimaryKey;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A quote of a section; content is HTML. liked is kept on the device only.
 */
public class Quote extends ContentEntity implements Parcelable, Comparable<Quote> {
    @PrimaryKey
    @SerializedName("a")
    private String uuid;
    @SerializedName("b")
    private String sectionUuid;
    @SerializedName("c")
    private String content;
    /**
     * Starts at 0 only for objects built by the no-arg constructor. A parcel can set it to null.
     */
    @SerializedName("d")
    private Integer displayOrder = 0;
    private boolean liked;

    public Quote() {
    }

    /**
     * The order is uuid, sectionUuid, content, then displayOrder behind a presence byte, then the
     * liked byte. It must match writeToParcel.
     */
    protected Quote(Parcel in) {
        uuid = in.readString();
        sectionUuid = in.readString();
        content = in.readString();
        if (in.readByte() == 0) {
            displayOrder = null;
        } else {
            displayOrder = in.readInt();
        }
        liked = in.readByte() != 0;
    }

    /**
     * Android finds this public static field by the name CREATOR.
     */
    public static final Creator<Quote> CREATOR = new Creator<Quote>() {
        @Override
        public Quote createFromParcel(Parcel in) {
            return new Quote(in);
        }

        @Override
        public Quote[] newArray(int size) {
            return new Quote[size];
        }
    };

    @Override
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String getSectionUuid() {
        return sectionUuid;
    }

    public void setSectionUuid(String sectionUuid) {
        this.sectionUuid = sectionUuid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    @Override
    public boolean isLiked() {
        return liked;
    }

    @Override
    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    /**
     * Quotes with the same uuid diff as the same list item.
     */
    @Override
    public String getDiffUtilId() {
        return getUuid();
    }

    /**
     * The text the section search matches against.
     */
    @Override
    public String getContentForSearch() {
        // The stored content is returned unchanged, so any HTML markup in it is part of the text
        // that search sees. A null content gives "" so callers need no null check.
        return content != null ? content : "";
    }

    /**
     * Sorts by displayOrder ascending; a null order counts as 0.
     */
    @Override
    public int compareTo(Quote quote) {
        // Null orders count as 0. For example, quotes ordered null, 1, null end up as null, null,
        // 1, and the two nulls keep their input order under a stable sort. The argument must not
        // be null.
        int order = displayOrder != null ? displayOrder : 0;
        int other = quote.getDisplayOrder() != null ? quote.getDisplayOrder() : 0;
        return Integer.compare(order, other);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(sectionUuid);
        dest.writeString(content);
        if (displayOrder == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(displayOrder);
        }
        // liked is stored as byte 1 or 0.
        dest.writeByte((byte) (liked ? 1 : 0));
    }
}
