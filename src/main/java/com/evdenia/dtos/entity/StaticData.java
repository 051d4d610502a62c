/*
 * Moves one static-data record between backend JSON, the local store and other Android components.
 * Its key field is named id, and getUuid returns that id, so code that only knows the supertype
 * still gets the key. The Parcel constructor and writeToParcel share one order of five strings
 * followed by the liked byte. Search uses the title only.
 */
package com.evdenia.dtos.entity;

import com.google.android.ads.ContentEntity;
import com.google.android.ads.PrimaryKey;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One record of a static-data section, paged from the backend; id is its key. propertyMap is a
 * flat JSON object of the record's properties. Only favourites are stored, liked is local.
 */
public class StaticData extends ContentEntity implements Parcelable {
    /**
     * id is sent under key "a" and is also what getUuid and getDiffUtilId return.
     */
    @PrimaryKey
    @SerializedName("a")
    private String id;
    @SerializedName("b")
    private String sectionUuid;
    @SerializedName("c")
    private String title;
    @SerializedName("d")
    private String description;
    /**
     * propertyMap stays as raw text, and nothing here parses or checks it.
     */
    @SerializedName("e")
    private String propertyMap;
    private boolean liked;

    public StaticData() {
    }

    /**
     * The order is id, sectionUuid, title, description, propertyMap, then the liked byte. It must
     * match writeToParcel.
     */
    protected StaticData(Parcel in) {
        id = in.readString();
        sectionUuid = in.readString();
        title = in.readString();
        description = in.readString();
        propertyMap = in.readString();
        liked = in.readByte() != 0;
    }

    public static final Creator<StaticData> CREATOR = new Creator<StaticData>() {
        @Override
        public StaticData createFromParcel(Parcel in) {
            return new StaticData(in);
        }

        @Override
        public StaticData[] newArray(int size) {
            return new StaticData[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPropertyMap() {
        return propertyMap;
    }

    public void setPropertyMap(String propertyMap) {
        this.propertyMap = propertyMap;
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
     * This goes through getUuid, which returns id, so records with equal ids diff as the same
     * item.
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
        // Only title is searched, not description or propertyMap. A null title gives "".
        return title != null ? title : "";
    }

    /**
     * The supertype's uuid accessor is mapped onto id, because this class has no uuid field of its
     * own.
     */
    @Override
    public String getUuid() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(sectionUuid);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(propertyMap);
        dest.writeByte((byte) (liked ? 1 : 0));
    }
}
