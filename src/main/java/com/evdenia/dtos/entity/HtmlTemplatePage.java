/*
 * Describes one titled page in a section, holding its content as a string, which Gson maps from
 * short JSON keys and Android passes through a Parcel. displayOrder starts at 0 and is written as
 * a plain int with no marker byte, and a null value is flattened to 0 on the way out. Identity
 * comes from uuid with sectionUuid, search text comes from the upper-cased title, and compareTo
 * orders pages by displayOrder.
 */
package com.evdenia.dtos.entity;

import com.google.android.ads.ContentEntity;
import com.google.android.ads.PrimaryKey;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;


import java.util.Objects;

public class HtmlTemplatePage extends ContentEntity implements Parcelable, Comparable<HtmlTemplatePage> {
    @SerializedName("a")
    @PrimaryKey
    private String uuid;
    @SerializedName("b")
    private String title;
    @SerializedName("c")
    private String detail;
    @SerializedName("d")
    private String sectionUuid;
    @SerializedName("e")
    private String page;
    /**
     * Starts at 0, so a page created with the no-argument constructor can be compared and parceled
     * without setting it first. setDisplayOrder can still store null.
     */
    @SerializedName("f")
    private Integer displayOrder = 0;
    /**
     * Has no SerializedName, so it is not mapped under the one-letter key scheme, but it is
     * carried in the parcel.
     */
    private boolean liked;

    public HtmlTemplatePage() {
    }

    /**
     * Reads liked before displayOrder, matching writeToParcel. Because displayOrder is stored as a
     * bare int with no marker byte, it always comes back non-null.
     */
    protected HtmlTemplatePage(Parcel in) {
        uuid = in.readString();
        title = in.readString();
        detail = in.readString();
        sectionUuid = in.readString();
        page = in.readString();
        liked = in.readByte() != 0;
        displayOrder = in.readInt();
    }

    public static final Creator<HtmlTemplatePage> CREATOR = new Creator<HtmlTemplatePage>() {
        @Override
        public HtmlTemplatePage createFromParcel(Parcel in) {
            return new HtmlTemplatePage(in);
        }

        @Override
        public HtmlTemplatePage[] newArray(int size) {
            return new HtmlTemplatePage[size];
        }
    };

    @Override
    public String getDiffUtilId() {
        return getUuid();
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getSectionUuid() {
        return sectionUuid;
    }

    public String getPage() {
        return page;
    }

    @Override
    public boolean isLiked() {
        return liked;
    }

    @Override
    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSectionUuid(String sectionUuid) {
        this.sectionUuid = sectionUuid;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getDetail() {
        return detail;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    @Override
    public String getContentForSearch() {
        // Searches on the title only, upper-cased; a null title throws NullPointerException here.
        return getTitle().toUpperCase();
    }

    @Override
    public String toString() {
        return "HtmlTemplatePage{" +
                "uuid='" + uuid + '\'' +
                ", title='" + title + '\'' +
                ", sectionUuid='" + sectionUuid + '\'' +
                ", liked=" + liked +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(title);
        dest.writeString(detail);
        dest.writeString(sectionUuid);
        dest.writeString(page);
        dest.writeByte((byte) (liked ? 1 : 0));
        // A null displayOrder is written as 0, so after a round trip it reads back as 0 rather
        // than null.
        dest.writeInt(displayOrder != null ? displayOrder : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HtmlTemplatePage that = (HtmlTemplatePage) o;
        // Pages are equal only when both uuid and sectionUuid match. Both values are dereferenced
        // on this instance, so they must be non-null before equals is called.
        return uuid.equals(that.uuid) && sectionUuid.equals(that.sectionUuid);
    }

    @Override
    public int hashCode() {
        // Hashes the same pair that equals compares, so equal pages share a hash code.
        return Objects.hash(uuid, sectionUuid);
    }

    @Override
    public int compareTo(HtmlTemplatePage page) {
        // Unboxes displayOrder on both pages. The default of 0 covers pages where it was never
        // set, but a value explicitly set to null throws here. Orders 1 and 4 give -1, and equal
        // orders give 0.
        if (this.getDisplayOrder() > page.getDisplayOrder()) {
            return 1;
        }
        if (this.getDisplayOrder() < page.getDisplayOrder()) {
            return -1;
        }

        return 0;
    }
}
