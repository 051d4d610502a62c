/*
 * Parcelable app-link entity identified by its package name. pkg is the primary key, the value of
 * both getUuid and getDiffUtilId, and the only field used by equals and hashCode. Title and logo
 * travel with the object but do not affect its identity.
 */
package com.evdenia.dtos.entity;

import com.google.android.ads.BaseEntity;
import com.google.android.ads.PrimaryKey;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;


import java.util.Objects;

public class AppLink extends BaseEntity implements Parcelable {

    public static final Creator<AppLink> CREATOR = new Creator<AppLink>() {
        @Override
        public AppLink createFromParcel(Parcel in) {
            return new AppLink(in);
        }

        @Override
        public AppLink[] newArray(int size) {
            return new AppLink[size];
        }
    };
    @SerializedName("b")
    private String title;
    @SerializedName("c")
    private String logo;
    @PrimaryKey
    @SerializedName("d")
    private String pkg;

    /**
     * Reads title, logo and pkg in the same order that writeToParcel writes them; changing one
     * order without the other swaps the fields.
     */
    protected AppLink(Parcel in) {
        title = in.readString();
        logo = in.readString();
        pkg = in.readString();
    }

    public AppLink() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two links with the same pkg but titles "X" and "Y" are equal and hash alike through
     * Objects.hash(pkg), so a set or map keeps only one of them.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        final AppLink appLinkAll = (AppLink) obj;
        return this.pkg.equals(appLinkAll.pkg);
    }

    @Override
    public String getDiffUtilId() {
        return this.getPkg();
    }

    public String getLogo() {
        return logo;
    }

    public String getPkg() {
        return pkg;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getUuid() {
        return this.pkg;
    }

    @Override
    public int hashCode() {
        return Objects.hash(pkg);
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "AppLinkAll{" +
                "pkg='" + pkg + '\'' +
                ", logo='" + logo + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(logo);
        dest.writeString(pkg);
    }
}
