/*
 * Holds timestamps and update-available flags for an app, its menu and its sections, plus
 * per-section flags, an interstitial-ads switch and an AppConfProperty, all under one-letter Gson
 * keys. In its parcel form each Long uses a presence byte, each Boolean a three-state byte, and
 * the ad switch a plain 0/1 byte. Both directions share one fixed order.
 */
package com.evdenia.dtos.entity;

import com.google.android.ads.PrimaryKey;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.ads.AppConfProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcel order must match writeToParcel. contentsUpdateFlags and appConfProperty are not
 * parcelled, so after a round trip they keep their defaults: an empty list and a new AppConfProperty.
 */
public class AppTimestamp implements Parcelable {

    private static final long serialVersionUID = -7756430061920503362L;
    @PrimaryKey()
    @SerializedName("a")
    private String appUuid;
    @SerializedName("b")
    private Long appLastUpdatedOn;
    @SerializedName("c")
    private Boolean appUpdateAvailable;
    @SerializedName("d")
    private Long menuLastUpdatedOn;
    @SerializedName("e")
    private Boolean menuUpdateAvailable;
    @SerializedName("f")
    private Long sectionLastUpdatedOn;
    @SerializedName("g")
    private Boolean sectionUpdateAvailable;
    /**
     * Starts as an empty list, so a new instance, or one parsed from JSON without key "h", has a
     * list rather than null.
     */
    @SerializedName("h")
    private List<AppContentsTimestampFlag> contentsUpdateFlags = new ArrayList<>();
    /**
     * True for new instances; after a parcel round trip it takes whichever 1 or 0 was written.
     */
    @SerializedName("i")
    private boolean enableInterstitialAds = true;
    @SerializedName("j")
    private AppConfProperty appConfProperty = new AppConfProperty();

    public AppTimestamp() {
    }

    /**
     * Mirrors writeToParcel field by field. Each Boolean byte decodes 0 as null; any other value
     * is compared with 1.
     */
    protected AppTimestamp(Parcel in) {
        appUuid = in.readString();
        if (in.readByte() == 0) {
            appLastUpdatedOn = null;
        } else {
            appLastUpdatedOn = in.readLong();
        }
        byte tmpAppUpdateAvailable = in.readByte();
        // false is written as 2, which is neither 0 nor 1, so it reads back as false; true is
        // written as 1 and reads back as true.
        appUpdateAvailable = tmpAppUpdateAvailable == 0 ? null : tmpAppUpdateAvailable == 1;
        if (in.readByte() == 0) {
            menuLastUpdatedOn = null;
        } else {
            menuLastUpdatedOn = in.readLong();
        }
        byte tmpMenuUpdateAvailable = in.readByte();
        menuUpdateAvailable = tmpMenuUpdateAvailable == 0 ? null : tmpMenuUpdateAvailable == 1;
        if (in.readByte() == 0) {
            sectionLastUpdatedOn = null;
        } else {
            sectionLastUpdatedOn = in.readLong();
        }
        byte tmpSectionUpdateAvailable = in.readByte();
        sectionUpdateAvailable = tmpSectionUpdateAvailable == 0 ? null : tmpSectionUpdateAvailable == 1;
        // Any non-zero byte counts as true.
        enableInterstitialAds = in.readByte() != 0;
    }

    public static final Creator<AppTimestamp> CREATOR = new Creator<AppTimestamp>() {
        @Override
        public AppTimestamp createFromParcel(Parcel in) {
            return new AppTimestamp(in);
        }

        @Override
        public AppTimestamp[] newArray(int size) {
            return new AppTimestamp[size];
        }
    };

    public AppConfProperty getAppConfProperty() {
        return appConfProperty;
    }

    public Long getAppLastUpdatedOn() {
        return appLastUpdatedOn;
    }

    public Boolean getAppUpdateAvailable() {
        return appUpdateAvailable;
    }

    public String getAppUuid() {
        return appUuid;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<AppContentsTimestampFlag> getContentsUpdateFlags() {
        return contentsUpdateFlags;
    }

    public Long getMenuLastUpdatedOn() {
        return menuLastUpdatedOn;
    }

    public Boolean getMenuUpdateAvailable() {
        return menuUpdateAvailable;
    }



    public Long getSectionLastUpdatedOn() {
        return sectionLastUpdatedOn;
    }

    public Boolean getSectionUpdateAvailable() {
        return sectionUpdateAvailable;
    }

    public boolean isEnableInterstitialAds() {
        return enableInterstitialAds;
    }

    public void setAppConfProperty(AppConfProperty appConfProperty) {
        this.appConfProperty = appConfProperty;
    }

    public void setAppLastUpdatedOn(Long appLastUpdatedOn) {
        this.appLastUpdatedOn = appLastUpdatedOn;
    }

    public void setAppUpdateAvailable(Boolean updateAvailable) {
        appUpdateAvailable = updateAvailable;
    }

    public void setAppUuid(String appUuid) {
        this.appUuid = appUuid;
    }

    public void setContentsUpdateFlags(List<AppContentsTimestampFlag> contentsUpdateFlags) {
        this.contentsUpdateFlags = contentsUpdateFlags;
    }

    public void setEnableInterstitialAds(boolean enableInterstitialAds) {
        this.enableInterstitialAds = enableInterstitialAds;
    }

    public void setMenuLastUpdatedOn(Long menuLastUpdatedOn) {
        this.menuLastUpdatedOn = menuLastUpdatedOn;
    }

    public void setMenuUpdateAvailable(Boolean menuUpdateAvailable) {
        this.menuUpdateAvailable = menuUpdateAvailable;
    }

    public void setSectionLastUpdatedOn(Long sectionLastUpdatedOn) {
        this.sectionLastUpdatedOn = sectionLastUpdatedOn;
    }

    public void setSectionUpdateAvailable(Boolean sectionUpdateAvailable) {
        this.sectionUpdateAvailable = sectionUpdateAvailable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appUuid);
        if (appLastUpdatedOn == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(appLastUpdatedOn);
        }
        // Uses 0 for null, 1 for true and 2 for false. Writing 0 for false would make false read
        // back as null.
        dest.writeByte((byte) (appUpdateAvailable == null ? 0 : appUpdateAvailable ? 1 : 2));
        if (menuLastUpdatedOn == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(menuLastUpdatedOn);
        }
        dest.writeByte((byte) (menuUpdateAvailable == null ? 0 : menuUpdateAvailable ? 1 : 2));
        if (sectionLastUpdatedOn == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(sectionLastUpdatedOn);
        }
        dest.writeByte((byte) (sectionUpdateAvailable == null ? 0 : sectionUpdateAvailable ? 1 : 2));
        // The last field written, matching the last read in the parcel constructor.
        dest.writeByte((byte) (enableInterstitialAds ? 1 : 0));
    }
}
