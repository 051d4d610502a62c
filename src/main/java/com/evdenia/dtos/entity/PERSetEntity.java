/*
 * Moves one resource-set header between backend JSON, the local store and other Android
 * components. Gson fills it from the one-letter keys, and uuid is the row key. The Parcel
 * constructor reads the fields in the order writeToParcel writes them, with a presence byte placed
 * before the boxed type.
 */
package com.evdenia.dtos.entity;

import com.google.android.ads.PrimaryKey;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A set of photo-editor resources (stickers, frames, backgrounds) of one type.
 */
public class PERSetEntity implements Parcelable {
    @PrimaryKey
    @SerializedName("a")
    private String uuid;
    @SerializedName("b")
    private String title;
    /**
     * type is a boxed Long with no default, so it can be null both from JSON and from a parcel.
     */
    @SerializedName("c")
    private Long type;
    @SerializedName("d")
    private String logo;

    public PERSetEntity() {
    }

    /**
     * The read order uuid, title, type, logo must match writeToParcel exactly.
     */
    protected PERSetEntity(Parcel in) {
        uuid = in.readString();
        title = in.readString();
        // For example, type 7 travels as byte 1 followed by long 7, while null travels as byte 0
        // alone.
        if (in.readByte() == 0) {
            type = null;
        } else {
            type = in.readLong();
        }
        logo = in.readString();
    }

    public static final Creator<PERSetEntity> CREATOR = new Creator<PERSetEntity>() {
        @Override
        public PERSetEntity createFromParcel(Parcel in) {
            return new PERSetEntity(in);
        }

        @Override
        public PERSetEntity[] newArray(int size) {
            return new PERSetEntity[size];
        }
    };

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getType() {
        return type;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(title);
        if (type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(type);
        }
        dest.writeString(logo);
    }
}
