package com.google.android.ads;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * What a share or player screen gets in its "PAYLOAD" extra: for sharing, the chooser title,
 * subject, text, the uri of an image to attach, its mime type, the remote URL (preview and
 * download) and the section it comes from; for the players and the PDF reader, the title, URL,
 * thumbnail, downloaded file path and slide images.
 */
public class SharePayload implements Parcelable {
    private String title;
    private String subject;
    private String text;
    private String imageUrl;
    private String mimeType;
    private String webUrl;
    private String sectionName;
    private String url;
    private String thumbUrl;
    private String filePath;
    private List<String> slideImages;
    private int type;

    /**
     * Empty payload for the players and the PDF reader, filled through the setters.
     */
    public SharePayload() {
    }

    /**
     * Share constructor: url, thumbUrl, filePath and slideImages stay null and type stays 0.
     */
    public SharePayload(String title, String subject, String text, String imageUrl, String mimeType, String webUrl, String sectionName) {
        this.title = title;
        this.subject = subject;
        this.text = text;
        this.imageUrl = imageUrl;
        this.mimeType = mimeType;
        this.webUrl = webUrl;
        this.sectionName = sectionName;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; a new field must go in the same
     * position in both.
     */
    protected SharePayload(Parcel in) {
        title = in.readString();
        subject = in.readString();
        text = in.readString();
        imageUrl = in.readString();
        mimeType = in.readString();
        webUrl = in.readString();
        sectionName = in.readString();
        url = in.readString();
        thumbUrl = in.readString();
        filePath = in.readString();
        // A list written as null comes back as null, not as an empty list.
        slideImages = in.createStringArrayList();
        type = in.readInt();
    }

    public static final Creator<SharePayload> CREATOR = new Creator<SharePayload>() {
        @Override
        public SharePayload createFromParcel(Parcel in) {
            return new SharePayload(in);
        }

        @Override
        public SharePayload[] newArray(int size) {
            return new SharePayload[size];
        }
    };

    /**
     * The shared document's URL identifies it, for example to remember the page a PDF was left
     * at.
     */
    public String getId() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubject() {
        return subject;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public List<String> getSlideImages() {
        return slideImages;
    }

    public void setSlideImages(List<String> slideImages) {
        this.slideImages = slideImages;
    }

    /**
     * 1 hides the download and set-as buttons of the share screen.
     */
    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay in step with SharePayload(Parcel).
        dest.writeString(title);
        dest.writeString(subject);
        dest.writeString(text);
        dest.writeString(imageUrl);
        dest.writeString(mimeType);
        dest.writeString(webUrl);
        dest.writeString(sectionName);
        dest.writeString(url);
        dest.writeString(thumbUrl);
        dest.writeString(filePath);
        dest.writeStringList(slideImages);
        dest.writeInt(type);
    }
}
