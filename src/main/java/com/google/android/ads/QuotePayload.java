/*
 * Carries a text and its style between screens as a Parcelable. The Parcel constructor and
 * writeToParcel must keep the same order: text string, text colour int, background colour int,
 * size float, font name string, then one six-element boolean array. A new payload has black text,
 * an unset background and size (-1), no font and every flag off.
 */
package com.google.android.ads;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A text and its style, passed to the text editor and back under "PAYLOAD". The text colour starts
 * black, as the photo editor draws text; -1 in the background colour or the size means not set.
 */
public class QuotePayload implements Parcelable {
    private String text;
    private int textColor = Color.BLACK;
    /**
     * -1 means unset; the text editor draws an unset background as white.
     */
    private int backgroundColor = -1;
    /**
     * -1 means unset; the text editor replaces it with 28 before showing the size bar.
     */
    private float textSize = -1;
    /**
     * Null means the text editor uses the default typeface.
     */
    private String fontName;
    private boolean strikeThrough;
    private boolean underline;
    private boolean shadow;
    private boolean bold;
    private boolean italic;
    /** True when the text edits one already placed, false when it adds a new one. */
    private boolean editMode;

    public QuotePayload() {
    }

    protected QuotePayload(Parcel in) {
        text = in.readString();
        textColor = in.readInt();
        backgroundColor = in.readInt();
        textSize = in.readFloat();
        fontName = in.readString();
        // The array must have the length that writeToParcel wrote. Positions 0 to 5 hold
        // strikeThrough, underline, shadow, bold, italic and editMode.
        boolean[] flags = new boolean[6];
        in.readBooleanArray(flags);
        strikeThrough = flags[0];
        underline = flags[1];
        shadow = flags[2];
        bold = flags[3];
        italic = flags[4];
        editMode = flags[5];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(textColor);
        dest.writeInt(backgroundColor);
        dest.writeFloat(textSize);
        dest.writeString(fontName);
        // Same flag order as the Parcel constructor reads. Adding a flag means changing both
        // places and the array size there.
        dest.writeBooleanArray(new boolean[]{strikeThrough, underline, shadow, bold, italic, editMode});
    }

    @Override
    public int describeContents() {
        // 0 means the payload holds no file descriptors.
        return 0;
    }

    /**
     * Android uses this to rebuild a payload from a Parcel, as when the editor returns its result
     * under "PAYLOAD".
     */
    public static final Creator<QuotePayload> CREATOR = new Creator<QuotePayload>() {
        @Override
        public QuotePayload createFromParcel(Parcel in) {
            return new QuotePayload(in);
        }

        @Override
        public QuotePayload[] newArray(int size) {
            return new QuotePayload[size];
        }
    };

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public boolean isStrikeThrough() {
        return strikeThrough;
    }

    public void setStrikeThrough(boolean strikeThrough) {
        this.strikeThrough = strikeThrough;
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public boolean hasShadow() {
        return shadow;
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
