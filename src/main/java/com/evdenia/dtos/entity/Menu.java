/*
 * Moves a home-screen menu between backend JSON, the local store and other Android components.
 * Gson fills the fields from the one-letter keys, and uuid is the row key. The Parcel constructor
 * must read the fields in the order that writeToParcel writes them, including one presence byte
 * before each of the three boxed numbers. compareTo sorts menus for display. There is no supertype
 * and no liked flag here.
 */
package com.evdenia.dtos.entity;

import com.google.android.ads.PrimaryKey;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A home-screen menu: it groups sections. itemCount 1 opens its only section directly; tags carry
 * feature flags such as "SEARCH_BAR".
 */
public class Menu implements Parcelable, Comparable<Menu> {
    @PrimaryKey
    @SerializedName("a")
    private String uuid;
    @SerializedName("b")
    private String title;
    @SerializedName("c")
    private String logo;
    /**
     * The default is 0 only for objects built by the no-arg constructor. Reading a parcel may set
     * it to null.
     */
    @SerializedName("d")
    private Integer displayOrder = 0;
    /**
     * itemCount and themeType have no default, so they stay null unless the JSON or the parcel
     * sets them.
     */
    @SerializedName("e")
    private Integer itemCount;
    @SerializedName("f")
    private Long themeType;
    @SerializedName("h")
    private String bgImageUrl;
    @SerializedName("k")
    private List<String> tags;

    public Menu() {
    }

    /**
     * The boxed numbers are read in the fixed order displayOrder (int), itemCount (int), themeType
     * (long), each behind its own presence byte. If two of them are swapped on one side only, an
     * int is read where a long was written, and every field after that is misaligned.
     */
    protected Menu(Parcel in) {
        uuid = in.readString();
        title = in.readString();
        logo = in.readString();
        if (in.readByte() == 0) {
            displayOrder = null;
        } else {
            displayOrder = in.readInt();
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
        tags = in.createStringArrayList();
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild Menu instances.
     */
    public static final Creator<Menu> CREATOR = new Creator<Menu>() {
        @Override
        public Menu createFromParcel(Parcel in) {
            return new Menu(in);
        }

        @Override
        public Menu[] newArray(int size) {
            return new Menu[size];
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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    public Integer getItemCount() {
        return itemCount;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public Long getThemeType() {
        return themeType;
    }

    public void setThemeType(Long themeType) {
        this.themeType = themeType;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Sorts by displayOrder ascending; a null order counts as 0.
     */
    @Override
    public int compareTo(Menu menu) {
        // Menus with orders 5, null and -1 sort as -1, null, 5, because null is treated as 0.
        // Equal orders compare as 0, and a stable sort keeps such menus in their input order. The
        // argument must not be null.
        int order = displayOrder != null ? displayOrder : 0;
        int other = menu.getDisplayOrder() != null ? menu.getDisplayOrder() : 0;
        return Integer.compare(order, other);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(title);
        dest.writeString(logo);
        if (displayOrder == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(displayOrder);
        }
        if (itemCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(itemCount);
        }
        // themeType is written with writeLong (eight bytes), to match the readLong in the
        // constructor. The other two boxed numbers are ints.
        if (themeType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(themeType);
        }
        dest.writeString(bgImageUrl);
        // tags goes last. A null list comes back as null.
        dest.writeStringList(tags);
    }
}
