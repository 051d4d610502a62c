/*
 * Moves one section link between backend JSON, the local store and other Android components. Gson
 * fills it from the one-letter keys, and uuid is the row key. The Parcel constructor and
 * writeToParcel carry seven strings, then displayOrder behind a presence byte, then the liked
 * byte, in the same order on both sides. The supertype's hooks return uuid for diffing and the
 * title for search, and compareTo sorts by display order.
 */
package com.evdenia.dtos.entity;

import com.google.android.ads.ContentEntity;
import com.google.android.ads.PrimaryKey;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A link of a section. filepath is an http URL or a path relative to the backend; webUrlType is
 * a WebUrlType value (compared ignoring case) that picks how it opens. liked is kept on the device only.
 */
public class WebUrl extends ContentEntity implements Parcelable, Comparable<WebUrl> {
    @PrimaryKey
    @SerializedName("a")
    private String uuid;
    @SerializedName("b")
    private String sectionUuid;
    @SerializedName("c")
    private String title;
    @SerializedName("d")
    private String detail;
    /**
     * filepath is stored exactly as given, and nothing here resolves relative paths.
     */
    @SerializedName("e")
    private String filepath;
    /**
     * webUrlType is a plain string with no checks here, so any value survives both JSON and
     * parcels.
     */
    @SerializedName("f")
    private String webUrlType;
    @SerializedName("g")
    private String logo;
    /**
     * The 0 default only holds for objects built by the no-arg constructor. A parcel can set it to
     * null.
     */
    @SerializedName("h")
    private Integer displayOrder = 0;
    private boolean liked;

    public WebUrl() {
    }

    /**
     * The seven strings are read in the order uuid, sectionUuid, title, detail, filepath,
     * webUrlType, logo. Then come the presence byte and displayOrder, then liked. Swapping two
     * strings on one side only would not fail loudly, because the values would simply land in the
     * wrong fields.
     */
    protected WebUrl(Parcel in) {
        uuid = in.readString();
        sectionUuid = in.readString();
        title = in.readString();
        detail = in.readString();
        filepath = in.readString();
        webUrlType = in.readString();
        logo = in.readString();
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
    public static final Creator<WebUrl> CREATOR = new Creator<WebUrl>() {
        @Override
        public WebUrl createFromParcel(Parcel in) {
            return new WebUrl(in);
        }

        @Override
        public WebUrl[] newArray(int size) {
            return new WebUrl[size];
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

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getWebUrlType() {
        return webUrlType;
    }

    public void setWebUrlType(String webUrlType) {
        this.webUrlType = webUrlType;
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

    @Override
    public boolean isLiked() {
        return liked;
    }

    @Override
    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    /**
     * Links with equal uuids count as the same list item.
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
        // Only the title is searched, not detail or filepath. A null title gives "".
        return title != null ? title : "";
    }

    /**
     * Sorts by displayOrder ascending; a null order counts as 0.
     */
    @Override
    public int compareTo(WebUrl webUrl) {
        // Null orders count as 0. For example, links ordered 3, null and 0 sort as null, 0, 3, and
        // the null and 0 keep their input order under a stable sort. The argument must not be
        // null.
        int order = displayOrder != null ? displayOrder : 0;
        int other = webUrl.getDisplayOrder() != null ? webUrl.getDisplayOrder() : 0;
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
        dest.writeString(detail);
        dest.writeString(filepath);
        dest.writeString(webUrlType);
        dest.writeString(logo);
        // The presence byte lets a null order survive the parcel, distinct from 0.
        if (displayOrder == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(displayOrder);
        }
        // liked is written as byte 1 or 0. The reader treats any non-zero value as true.
        dest.writeByte((byte) (liked ? 1 : 0));
    }
}
