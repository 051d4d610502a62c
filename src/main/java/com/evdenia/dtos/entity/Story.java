/*
 * Moves one story between backend JSON, the local store and other Android components. Gson fills
 * it from the one-letter keys, and uuid is the row key. The Parcel constructor and writeToParcel
 * share one field order, with a presence byte before displayOrder and a final liked byte. The
 * supertype's hooks return uuid for diffing and the title for search, and compareTo gives the
 * display order.
 */
package com.evdenia.dtos.entity;

import com.google.android.ads.ContentEntity;
import com.google.android.ads.PrimaryKey;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A story of a section. The list carries title and logo; content (HTML) comes with the story's
 * own call and is stored into the row. liked is kept on the device only.
 */
public class Story extends ContentEntity implements Parcelable, Comparable<Story> {
    @PrimaryKey
    @SerializedName("a")
    private String uuid;
    @SerializedName("b")
    private String sectionUuid;
    @SerializedName("c")
    private String title;
    @SerializedName("d")
    private String logo;
    /**
     * content can be null. writeString and readString carry a null through a parcel unchanged.
     */
    @SerializedName("e")
    private String content;
    /**
     * The 0 default only holds for objects built by the no-arg constructor. A parcel can set it to
     * null.
     */
    @SerializedName("f")
    private Integer displayOrder = 0;
    private boolean liked;

    public Story() {
    }

    /**
     * The order is uuid, sectionUuid, title, logo, content, then displayOrder behind a presence
     * byte, then liked. It must match writeToParcel exactly.
     */
    protected Story(Parcel in) {
        uuid = in.readString();
        sectionUuid = in.readString();
        title = in.readString();
        logo = in.readString();
        content = in.readString();
        if (in.readByte() == 0) {
            displayOrder = null;
        } else {
            displayOrder = in.readInt();
        }
        liked = in.readByte() != 0;
    }

    /**
     * Android finds this public static field by the name CREATOR.
     */
    public static final Creator<Story> CREATOR = new Creator<Story>() {
        @Override
        public Story createFromParcel(Parcel in) {
            return new Story(in);
        }

        @Override
        public Story[] newArray(int size) {
            return new Story[size];
        }
    };

    @Override
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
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
     * Stories with the same uuid diff as the same list item, so filling in content later does not
     * change the item's identity.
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
        // Search sees only the title, never the HTML content. A null title gives "".
        return title != null ? title : "";
    }

    /**
     * Sorts by displayOrder ascending; a null order counts as 0.
     */
    @Override
    public int compareTo(Story story) {
        // Null orders count as 0. For example, orders 2 and null compare as 2 against 0, so the
        // null one comes first. The argument must not be null.
        int order = displayOrder != null ? displayOrder : 0;
        int other = story.getDisplayOrder() != null ? story.getDisplayOrder() : 0;
        return Integer.compare(order, other);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(sectionUuid);
        dest.writeString(title);
        dest.writeString(logo);
        dest.writeString(content);
        // Presence byte 0 means no int follows.
        if (displayOrder == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(displayOrder);
        }
        // liked is stored as byte 1 or 0 and read back as non-zero.
        dest.writeByte((byte) (liked ? 1 : 0));
    }
}
