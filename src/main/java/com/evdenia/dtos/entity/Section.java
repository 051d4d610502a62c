/*
 * Moves one menu section between backend JSON, the local store and other Android components. Gson
 * fills it from the one-letter keys a to k, and uuid is the row key. Its parcel form is the
 * longest here: three strings, three boxed numbers each behind a presence byte, three more
 * strings, a fourth boxed number and the tags list. The constructor and writeToParcel must keep
 * that exact sequence. It extends BaseEntity, has no liked flag, and offers uuid for diffing and
 * displayOrder for sorting.
 */
package com.evdenia.dtos.entity;

import com.google.android.ads.BaseEntity;
import com.google.android.ads.PrimaryKey;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A section of a menu. sectionType is a SectionType id that picks the screen; detail is JSON text
 * ("layout" for media lists, "list"/"detail" URL templates for static data); tags carry feature flags
 * such as "LIKES" and "SEARCH_BAR".
 */
public class Section extends BaseEntity implements Parcelable, Comparable<Section> {
    /**
     * uuid is both the row key and the diff id returned by getDiffUtilId.
     */
    @PrimaryKey
    @SerializedName("a")
    private String uuid;
    @SerializedName("b")
    private String title;
    @SerializedName("c")
    private String logo;
    /**
     * sectionType is a boxed Long with no default, so it may be null. Code that reads it must
     * allow for that.
     */
    @SerializedName("d")
    private Long sectionType;
    @SerializedName("e")
    private Integer itemCount;
    @SerializedName("f")
    private Long themeType;
    /**
     * menuUuid is a plain string, and nothing here checks it against any Menu.
     */
    @SerializedName("g")
    private String menuUuid;
    @SerializedName("h")
    private String bgImageUrl;
    /**
     * detail is kept as raw text and never parsed here. Malformed JSON passes through unchanged
     * until some reader parses it.
     */
    @SerializedName("i")
    private String detail;
    /**
     * The 0 default only applies to objects built by the no-arg constructor. A parcel can set it
     * to null.
     */
    @SerializedName("j")
    private Integer displayOrder = 0;
    @SerializedName("k")
    private List<String> tags;

    public Section() {
    }

    /**
     * The boxed numbers are read as sectionType (long), itemCount (int), themeType (long), then,
     * after menuUuid, bgImageUrl and detail, displayOrder (int). Each number has a presence byte
     * of 0 for null. For example, sectionType 2 with itemCount null travels as byte 1, long 2,
     * byte 0. Any change to this sequence must also be made in writeToParcel.
     */
    protected Section(Parcel in) {
        uuid = in.readString();
        title = in.readString();
        logo = in.readString();
        if (in.readByte() == 0) {
            sectionType = null;
        } else {
            sectionType = in.readLong();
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
        menuUuid = in.readString();
        bgImageUrl = in.readString();
        detail = in.readString();
        if (in.readByte() == 0) {
            displayOrder = null;
        } else {
            displayOrder = in.readInt();
        }
        tags = in.createStringArrayList();
    }

    /**
     * Android finds this public static field by the name CREATOR.
     */
    public static final Creator<Section> CREATOR = new Creator<Section>() {
        @Override
        public Section createFromParcel(Parcel in) {
            return new Section(in);
        }

        @Override
        public Section[] newArray(int size) {
            return new Section[size];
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

    public Long getSectionType() {
        return sectionType;
    }

    public void setSectionType(Long sectionType) {
        this.sectionType = sectionType;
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

    public String getMenuUuid() {
        return menuUuid;
    }

    public void setMenuUuid(String menuUuid) {
        this.menuUuid = menuUuid;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Sections with equal uuids count as the same list item.
     */
    @Override
    public String getDiffUtilId() {
        return getUuid();
    }

    /**
     * Sorts by displayOrder ascending; a null order counts as 0.
     */
    @Override
    public int compareTo(Section section) {
        // Null orders count as 0, so a section with null sorts together with sections ordered 0,
        // ahead of those ordered 1. The argument must not be null.
        int order = displayOrder != null ? displayOrder : 0;
        int other = section.getDisplayOrder() != null ? section.getDisplayOrder() : 0;
        return Integer.compare(order, other);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order mirrors the Parcel constructor field for field. Each boxed number is written
     * as a presence byte, then the value only when it is non-null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(title);
        dest.writeString(logo);
        if (sectionType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(sectionType);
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
        dest.writeString(menuUuid);
        dest.writeString(bgImageUrl);
        dest.writeString(detail);
        // displayOrder comes after the three strings, so its presence byte sits between detail and
        // tags.
        if (displayOrder == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(displayOrder);
        }
        dest.writeStringList(tags);
    }
}
