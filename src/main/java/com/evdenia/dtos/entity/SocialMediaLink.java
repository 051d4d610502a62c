/*
 * Moves one social media link between backend JSON, the local store and other Android components.
 * Gson fills the four strings from the one-letter keys, and uuid is the row key. The Parcel
 * constructor reads the strings in the same order that writeToParcel writes them. uuid also serves
 * as the diff id.
 */
package com.evdenia.dtos.entity;

import com.google.android.ads.BaseEntity;
import com.google.android.ads.PrimaryKey;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A link to one of the app's social media pages, shown on the about-us screen.
 */
public class SocialMediaLink extends BaseEntity implements Parcelable {
    /**
     * uuid is both the row key and the value returned by getDiffUtilId.
     */
    @PrimaryKey
    @SerializedName("a")
    private String uuid;
    @SerializedName("b")
    private String title;
    @SerializedName("c")
    private String logo;
    @SerializedName("d")
    private String url;

    public SocialMediaLink() {
    }

    /**
     * Four strings are read in the order uuid, title, logo, url, and must match writeToParcel.
     * Null strings come back as null.
     */
    protected SocialMediaLink(Parcel in) {
        uuid = in.readString();
        title = in.readString();
        logo = in.readString();
        url = in.readString();
    }

    public static final Creator<SocialMediaLink> CREATOR = new Creator<SocialMediaLink>() {
        @Override
        public SocialMediaLink createFromParcel(Parcel in) {
            return new SocialMediaLink(in);
        }

        @Override
        public SocialMediaLink[] newArray(int size) {
            return new SocialMediaLink[size];
        }
    };

    @Override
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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Links with equal uuids count as the same list item.
     */
    @Override
    public String getDiffUtilId() {
        return getUuid();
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
        dest.writeString(logo);
        dest.writeString(url);
    }
}
