/*
 * Data object for an app record, with one-letter Gson keys and Android Parcelable support so
 * instances can travel in intents and bundles. The parcel constructor must read fields in exactly
 * the order writeToParcel writes them: three strings, three nullable numbers, two more strings,
 * then the tag list.
 */
package com.evdenia.dtos.entity;

import com.google.android.ads.PrimaryKey;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;


import java.util.List;

public class App implements Parcelable {

    /**
     * uuid carries the PrimaryKey annotation and the JSON key "a".
     */
    @PrimaryKey
    @SerializedName("a")
    private String uuid;
    @SerializedName("b")
    private String title;
    @SerializedName("c")
    private String logo;
    @SerializedName("d")
    private Long homeLayoutType;
    @SerializedName("e")
    private Integer itemCount;
    @SerializedName("f")
    private Long themeType;
    @SerializedName("h")
    private String bgImageUrl;
    @SerializedName("i")
    private String tinyUrl;
    @SerializedName("k")
    private List<String> tags;

    /**
     * Each nullable number is preceded by a presence byte: 0 means null and nothing follows, any
     * other value means the number comes next.
     */
    protected App(Parcel in) {
        uuid = in.readString();
        title = in.readString();
        logo = in.readString();
        // For itemCount 5 the stream holds byte 1 and then int 5; for null it holds only byte 0.
        // Reading the number without checking the byte would shift every later read.
        if (in.readByte() == 0) {
            homeLayoutType = null;
        } else {
            homeLayoutType = in.readLong();
        }
        if (in.readByte() == 0) {
            itemCount = null;
        } else {
            itemCount = in.readInt();
        }
        if (in.readByte() == 0) {
            themeType = null;
        } else {
            themeType = in.readLong();
        }
        bgImageUrl = in.readString();
        tinyUrl = in.readString();
        // Comes back as an ArrayList, whatever list type was written.
        tags = in.createStringArrayList();
    }

    /**
     * Android looks up this static field by the exact name CREATOR to rebuild instances from a
     * parcel.
     */
    public static final Creator<App> CREATOR = new Creator<App>() {
        @Override
        public App createFromParcel(Parcel in) {
            return new App(in);
        }

        @Override
        public App[] newArray(int size) {
            return new App[size];
        }
    };

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public Long getHomeLayoutType() {
        return homeLayoutType;
    }

    public Integer getItemCount() {
        return itemCount;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<String> getTags() {
        return tags;
    }

    public Long getThemeType() {
        return themeType;
    }

    public String getTinyUrl() {
        return tinyUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public void setHomeLayoutType(Long homeLayoutType) {
        this.homeLayoutType = homeLayoutType;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setThemeType(Long themeType) {
        this.themeType = themeType;
    }

    public void setTinyUrl(String tinyUrl) {
        this.tinyUrl = tinyUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * No-argument constructor for building instances through Gson or the setters.
     */
    public App() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings are written directly; the three boxed numbers use the presence-byte scheme the
     * parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(title);
        dest.writeString(logo);
        if (homeLayoutType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(homeLayoutType);
        }
        if (itemCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(itemCount);
        }
        if (themeType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(themeType);
        }
        dest.writeString(bgImageUrl);
        dest.writeString(tinyUrl);
        dest.writeStringList(tags);
    }
}
