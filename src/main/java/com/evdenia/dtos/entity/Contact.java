/*
 * Represents one contact entry in a section, holding display text, contact channels and a like
 * flag, which Gson maps from short JSON keys and Android passes through a Parcel. writeToParcel
 * and the Parcel constructor share one positional layout, with a marker byte before the optional
 * displayOrder. equals and hashCode use uuid together with sectionUuid, getDiffUtilId returns
 * uuid, and compareTo orders contacts by displayOrder alone.
 */
package com.evdenia.dtos.entity;

import com.google.android.ads.ContentEntity;
import com.google.android.ads.PrimaryKey;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;


import java.util.Objects;

public class Contact extends ContentEntity implements Parcelable, Comparable<Contact> {
    /**
     * Returned by getUuid and getDiffUtilId and compared in equals, which dereferences this
     * instance's value directly, so it must be non-null before equals is called.
     */
    @SerializedName("a")
    @PrimaryKey
    private String uuid;
    @SerializedName("c")
    private String title;
    @SerializedName("b")
    private String logo;
    @SerializedName("d")
    private String detail;
    @SerializedName("e")
    private String email;
    @SerializedName("f")
    private String phoneNumber;
    @SerializedName("g")
    private String phoneNumberAction;
    @SerializedName("h")
    private String website;
    @SerializedName("i")
    private String address;
    @SerializedName("j")
    private String sectionUuid;
    @SerializedName("k")
    private Integer displayOrder;

    /**
     * Not annotated with SerializedName, so it is not mapped to JSON, but it is carried through the
     * parcel.
     */
    private boolean liked;

    public Contact() {
    }

    /**
     * Reads in the order writeToParcel writes, which puts logo before title even though title is
     * declared first. displayOrder is preceded by a marker byte: 0 means null with no int
     * following, and any other value means an int follows. For example, displayOrder 3 is stored
     * as byte 1 then int 3, while null is stored as byte 0 alone. The last byte restores liked as
     * true for any non-zero value.
     */
    protected Contact(Parcel in) {
        uuid = in.readString();
        logo = in.readString();
        title = in.readString();
        detail = in.readString();
        email = in.readString();
        phoneNumber = in.readString();
        phoneNumberAction = in.readString();
        website = in.readString();
        address = in.readString();
        sectionUuid = in.readString();
        if (in.readByte() == 0) {
            displayOrder = null;
        } else {
            displayOrder = in.readInt();
        }
        liked = in.readByte() != 0;
    }

    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };

    @Override
    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getDetail() {
        return detail;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhoneNumberAction() {
        return phoneNumberAction;
    }

    public String getWebsite() {
        return website;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    @Override
    public String getSectionUuid() {
        return sectionUuid;
    }

    public void setSectionUuid(String sectionUuid) {
        this.sectionUuid = sectionUuid;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    @Override
    public boolean isLiked() {
        return liked;
    }

    @Override
    public String getContentForSearch() {
        return (getTitle() + getEmail() + getPhoneNumber() + getWebsite() + getAddress()).toUpperCase();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhoneNumberAction(String phoneNumberAction) {
        this.phoneNumberAction = phoneNumberAction;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    @Override
    public String getDiffUtilId() {
        return getUuid();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(logo);
        dest.writeString(title);
        dest.writeString(detail);
        dest.writeString(email);
        dest.writeString(phoneNumber);
        dest.writeString(phoneNumberAction);
        dest.writeString(website);
        dest.writeString(address);
        dest.writeString(sectionUuid);
        // The marker byte lets a null displayOrder survive the round trip as null instead of
        // becoming 0.
        if (displayOrder == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(displayOrder);
        }
        // liked takes one byte, 1 or 0, and is the last value in the layout.
        dest.writeByte((byte) (liked ? 1 : 0));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Contact contact = (Contact) o;
        // Two contacts are equal only when both uuid and sectionUuid match, so the same uuid in
        // two sections gives two distinct entries. A null uuid or sectionUuid on this instance
        // throws NullPointerException here.
        return uuid.equals(contact.uuid) && sectionUuid.equals(contact.sectionUuid);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal contacts share a hash code.
        return Objects.hash(uuid, sectionUuid);
    }

    @Override
    public String toString() {
        return "Contact{" +
                "uuid='" + uuid + '\'' +
                ", title='" + title + '\'' +
                ", email='" + email + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", website='" + website + '\'' +
                ", address='" + address + '\'' +
                ", sectionUuid='" + sectionUuid + '\'' +
                ", liked=" + liked +
                '}';
    }

    @Override
    public int compareTo(Contact contact) {
        // Both display orders are unboxed, so neither side may have a null displayOrder. The
        // method returns only 1, -1 or 0 rather than a difference, so it cannot overflow; for
        // example, orders 2 and 5 give -1. Contacts with equal display orders compare as 0 even
        // when equals treats them as different.
        if (this.getDisplayOrder() > contact.getDisplayOrder()) {
            return 1;
        }
        if (this.getDisplayOrder() < contact.getDisplayOrder()) {
            return -1;
        }

        return 0;
    }
}
