/*
 * Models one question-and-answer card in a section, with an optional hint, logo, scores and
 * position. Gson maps it from short JSON keys, and Android passes it between components as a
 * Parcelable. writeToParcel and the Parcel constructor share a positional layout in which each of
 * the three Integer fields is preceded by a marker byte, so null values survive the round trip.
 * equals and hashCode use uuid with sectionUuid, while compareTo orders cards by displayOrder.
 */
package com.evdenia.dtos.entity;

import com.google.android.ads.PrimaryKey;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;


import java.util.Objects;

public class Flashcard implements Parcelable, Comparable<Flashcard> {
    @SerializedName("a")
    @PrimaryKey
    private String uuid;
    @SerializedName("b")
    private String sectionUuid;
    @SerializedName("c")
    private String question;
    @SerializedName("d")
    private String answer;
    @SerializedName("e")
    private String hint;
    @SerializedName("f")
    private String logo;
    @SerializedName("g")
    private Integer mark;
    @SerializedName("h")
    private Integer negativeMark;
    @SerializedName("i")
    private Integer displayOrder;

    public Flashcard() {
    }

    /**
     * Reads the six strings in write order, then three marker-and-value pairs for mark,
     * negativeMark and displayOrder. A card with mark 5, no negativeMark and displayOrder 2 is
     * read as byte 1, int 5, byte 0, byte 1, int 2. Reading the pairs in any other order would
     * assign values to the wrong fields.
     */
    protected Flashcard(Parcel in) {
        uuid = in.readString();
        sectionUuid = in.readString();
        question = in.readString();
        answer = in.readString();
        hint = in.readString();
        logo = in.readString();
        if (in.readByte() == 0) {
            mark = null;
        } else {
            mark = in.readInt();
        }
        if (in.readByte() == 0) {
            negativeMark = null;
        } else {
            negativeMark = in.readInt();
        }
        if (in.readByte() == 0) {
            displayOrder = null;
        } else {
            displayOrder = in.readInt();
        }
    }

    public static final Creator<Flashcard> CREATOR = new Creator<Flashcard>() {
        @Override
        public Flashcard createFromParcel(Parcel in) {
            return new Flashcard(in);
        }

        @Override
        public Flashcard[] newArray(int size) {
            return new Flashcard[size];
        }
    };

    public String getUuid() {
        return uuid;
    }

    public String getSectionUuid() {
        return sectionUuid;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getHint() {
        return hint;
    }

    public String getLogo() {
        return logo;
    }

    public Integer getMark() {
        return mark;
    }

    public Integer getNegativeMark() {
        return negativeMark;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setSectionUuid(String sectionUuid) {
        this.sectionUuid = sectionUuid;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMark(Integer mark) {
        this.mark = mark;
    }

    public void setNegativeMark(Integer negativeMark) {
        this.negativeMark = negativeMark;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Flashcard flashcard = (Flashcard) o;
        // A card is equal to another only when both uuid and sectionUuid match. Both values are
        // dereferenced on this instance, so they must be non-null before equals is called.
        return uuid.equals(flashcard.uuid) && sectionUuid.equals(flashcard.sectionUuid);
    }

    @Override
    public int hashCode() {
        // Hashes the same pair that equals compares, keeping the two methods consistent.
        return Objects.hash(uuid, sectionUuid);
    }

    @Override
    public int compareTo(Flashcard flashcard) {
        // Unboxes both displayOrder values, so neither may be null. It yields only 1, -1 or 0, so
        // cards that share a display order compare as ties regardless of uuid; for example, orders
        // 7 and 3 give 1.
        if (this.getDisplayOrder() > flashcard.getDisplayOrder()) {
            return 1;
        }
        if (this.getDisplayOrder() < flashcard.getDisplayOrder()) {
            return -1;
        }

        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(sectionUuid);
        dest.writeString(question);
        dest.writeString(answer);
        dest.writeString(hint);
        dest.writeString(logo);
        // Each Integer is written either as marker byte 0 alone when null, or as marker 1 followed
        // by the int. The Parcel constructor mirrors this pattern in the same field order.
        if (mark == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mark);
        }
        if (negativeMark == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(negativeMark);
        }
        if (displayOrder == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(displayOrder);
        }
    }

}
