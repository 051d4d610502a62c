/*
 * Moves one resource set's file list between backend JSON, the local store and other Android
 * components. Gson fills the fields from the one-letter keys, and uuid is the row key. The Parcel
 * constructor reads all five fields in the order writeToParcel writes them. There are no boxed
 * numbers and no ordering, so every field is a plain string or a list of strings.
 */
package com.evdenia.dtos.entity;

import com.google.android.ads.PrimaryKey;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The files of one photo-editor resource set; type is the set's type as text. Also built locally to
 * group gallery images or quotes per section (url then holds the section logo).
 */
public class PERFilesEntity implements Parcelable {
    @PrimaryKey
    @SerializedName("a")
    private String uuid;
    @SerializedName("b")
    private String title;
    @SerializedName("c")
    private String type;
    @SerializedName("d")
    private String url;
    /**
     * The list keeps whatever order it was given, and nothing here sorts it. A null list comes
     * back from a parcel as null.
     */
    @SerializedName("e")
    private List<String> files;

    public PERFilesEntity() {
    }

    /**
     * The order must match writeToParcel: uuid, title, type, url, files. Changing one side only
     * would shift every read after that point.
     */
    protected PERFilesEntity(Parcel in) {
        uuid = in.readString();
        title = in.readString();
        type = in.readString();
        url = in.readString();
        files = in.createStringArrayList();
    }

    public static final Creator<PERFilesEntity> CREATOR = new Creator<PERFilesEntity>() {
        @Override
        public PERFilesEntity createFromParcel(Parcel in) {
            return new PERFilesEntity(in);
        }

        @Override
        public PERFilesEntity[] newArray(int size) {
            return new PERFilesEntity[size];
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }


    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(url);
        dest.writeStringList(files);
    }
}
