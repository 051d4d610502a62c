/*
 * Moves one gallery item between the backend's JSON, the local store and other Android components.
 * Gson fills the fields from the one-letter keys, and uuid is marked as the row key. The Parcel
 * constructor and writeToParcel carry the same eight fields in one fixed order, so the two must
 * change together. compareTo gives the display order, and getDiffUtilId and getContentForSearch
 * supply the list diffing and search values that the supertype asks for.
 */
package com.evdenia.dtos.entity;

import com.google.android.ads.ContentEntity;
import com.google.android.ads.PrimaryKey;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An image, audio, video, PDF or frame file of a section. url (relative, or http) is the file,
 * thumbUrl its preview; its extension decides how it is handled. source is local: the item's position
 * in the gallery list. liked is kept on the device only.
 */
public class MediaFile extends ContentEntity implements Parcelable, Comparable<MediaFile> {
    @PrimaryKey
    @SerializedName("a")
    private String uuid;
    @SerializedName("b")
    private String sectionUuid;
    @SerializedName("c")
    private String title;
    @SerializedName("d")
    private String url;
    @SerializedName("e")
    private String thumbUrl;
    /**
     * source has no SerializedName annotation, so Gson would match it by its own field name, not
     * by a one-letter key.
     */
    private String source;
    @SerializedName("g")
    private List<String> slideImages;
    /**
     * The 0 default only holds for objects built by the no-arg constructor. A parcel whose
     * presence byte is 0 sets this field to null, which is why compareTo and writeToParcel both
     * test for null.
     */
    @SerializedName("h")
    private Integer displayOrder = 0;
    private boolean liked;

    public MediaFile() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, dropping or moving
     * a field on one side only would shift every later read. A list written as null comes back as
     * null here.
     */
    protected MediaFile(Parcel in) {
        uuid = in.readString();
        sectionUuid = in.readString();
        title = in.readString();
        url = in.readString();
        thumbUrl = in.readString();
        source = in.readString();
        slideImages = in.createStringArrayList();
        // This is the presence byte: 0 means null was written and no int follows. For example,
        // displayOrder 3 travels as byte 1 followed by int 3.
        if (in.readByte() == 0) {
            displayOrder = null;
        } else {
            displayOrder = in.readInt();
        }
        liked = in.readByte() != 0;
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances, so its name
     * and modifiers must stay as they are.
     */
    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel in) {
            return new MediaFile(in);
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public List<String> getSlideImages() {
        return slideImages;
    }

    public void setSlideImages(List<String> slideImages) {
        this.slideImages = slideImages;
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
     * List diffing treats two objects with the same uuid as the same item, even when their other
     * fields differ.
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
        return title != null ? title : "";
    }

    /**
     * Sorts by displayOrder ascending; a null order counts as 0.
     */
    @Override
    public int compareTo(MediaFile mediaFile) {
        // A null order on either side counts as 0. For example, this order null against an other
        // order of 2 compares 0 with 2, so this item sorts first. Integer.compare avoids the
        // overflow that subtraction would hit, as with MIN_VALUE minus 1. The argument must not be
        // null, because its getter is called directly.
        int order = displayOrder != null ? displayOrder : 0;
        int other = mediaFile.getDisplayOrder() != null ? mediaFile.getDisplayOrder() : 0;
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
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(thumbUrl);
        dest.writeString(source);
        dest.writeStringList(slideImages);
        // The extra byte before the int lets the reader tell null apart from a real 0.
        if (displayOrder == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(displayOrder);
        }
        // liked travels as a single byte, 1 or 0. It reads back as true for any non-zero value.
        dest.writeByte((byte) (liked ? 1 : 0));
    }
}
