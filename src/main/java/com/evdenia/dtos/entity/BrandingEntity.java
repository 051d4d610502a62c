/*
 * Holds one set of personal and business branding details as a mutable bean that Gson maps to JSON
 * keys and that Android passes between components as a Parcelable. Data leaves through
 * writeToParcel and comes back through the Parcel constructor, which CREATOR calls. The two must
 * write and read the same fields in the same order, because a Parcel stores values by position,
 * not by name. getUuid derives an identifier from deviceId, so changing deviceId changes both the
 * identifier and equality.
 */
package com.evdenia.dtos.entity;

import com.google.android.ads.PrimaryKey;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.ads.BaseEntity;

import java.util.Objects;

/**
 * Parcelable model of a user's personal and business branding details. Fields marked SerializedName map
 * to the JSON key in the annotation, and deviceId is marked PrimaryKey. Equality and hashing depend
 * on deviceId alone, so two instances with the same deviceId but different details compare equal.
 */
public class BrandingEntity extends BaseEntity implements Parcelable {
    /**
     * The only field read by getUuid, equals and hashCode, so changing it after an instance is
     * placed in a hash-based collection leaves that instance in the wrong bucket.
     */
    @PrimaryKey
    private String deviceId;
    @SerializedName("personalDesignation")
    private String personalDesignation;
    @SerializedName("personalSocialMediaId")
    private String personalSocialMediaId;
    /**
     * Kept as an int and moved with writeInt and readInt rather than as a string. It holds 0 until
     * it is set.
     */
    @SerializedName("personalSocialMediaLogo")
    private int personalSocialMediaLogo;
    @SerializedName("personalName")
    private String personalName;
    @SerializedName("personalEmailId")
    private String personalEmailId;
    @SerializedName("personalWebsite")
    private String personalWebsite;
    @SerializedName("personalMobile")
    private String personalMobile;
    /**
     * This field and businessLogoBase64 are neither written to nor read from the parcel, so an
     * instance rebuilt through CREATOR has both set to null while personalLogo and businessLogo
     * are kept.
     */
    @SerializedName("personalLogoBase64")
    private String personalLogoBase64;
    @SerializedName("personalLogo")
    private String personalLogo;
    @SerializedName("businessLogoBase64")
    private String businessLogoBase64;
    @SerializedName("businessLogo")
    private String businessLogo;
    @SerializedName("businessAddress")
    private String businessAddress;
    @SerializedName("businessMobile")
    private String businessMobile;
    @SerializedName("businessWebsite")
    private String businessWebsite;
    @SerializedName("businessEmailId")
    private String businessEmailId;
    @SerializedName("businessName")
    private String businessName;
    @SerializedName("businessSocialMediaId")
    private String businessSocialMediaId;
    @SerializedName("businessSocialMediaLogo")
    private int businessSocialMediaLogo;

    public BrandingEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. That order is deviceId, then eight personal
     * fields, then eight business fields, skipping both Base64 logos, with each int logo read by
     * readInt at its own position. Adding a field means inserting a read here and a write there at
     * the same position; otherwise every later value shifts into the wrong field, or a string is
     * read where an int was written.
     */
    public BrandingEntity(Parcel in) {
        deviceId = in.readString();
        personalDesignation = in.readString();
        personalSocialMediaId = in.readString();
        personalSocialMediaLogo = in.readInt();
        personalName = in.readString();
        personalEmailId = in.readString();
        personalWebsite = in.readString();
        personalMobile = in.readString();
        personalLogo = in.readString();
        businessLogo = in.readString();
        businessAddress = in.readString();
        businessMobile = in.readString();
        businessWebsite = in.readString();
        businessEmailId = in.readString();
        businessName = in.readString();
        businessSocialMediaId = in.readString();
        businessSocialMediaLogo = in.readInt();
    }

    /**
     * The Parcelable contract needs this static field to rebuild instances from a parcel.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of null slots.
     */
    public static final Creator<BrandingEntity> CREATOR = new Creator<BrandingEntity>() {
        @Override
        public BrandingEntity createFromParcel(Parcel in) {
            return new BrandingEntity(in);
        }

        @Override
        public BrandingEntity[] newArray(int size) {
            return new BrandingEntity[size];
        }
    };

    @Override
    public String getUuid() {
        // Appends deviceId to a fixed prefix, so two entities with equal deviceId always yield
        // equal ids. With a null deviceId, Java string concatenation gives the prefix followed by
        // the text null.
        return "113f5f20-6fca-11eb-ae6e-005056910262" + getDeviceId();
    }

    @Override
    public String getDiffUtilId() {
        return null;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPersonalDesignation() {
        return personalDesignation;
    }

    public String getPersonalSocialMediaId() {
        return personalSocialMediaId;
    }

    public int getPersonalSocialMediaLogo() {
        return personalSocialMediaLogo;
    }

    public String getPersonalName() {
        return personalName;
    }

    public String getPersonalEmailId() {
        return personalEmailId;
    }

    public String getPersonalWebsite() {
        return personalWebsite;
    }

    public String getPersonalMobile() {
        return personalMobile;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public String getBusinessMobile() {
        return businessMobile;
    }

    public String getBusinessWebsite() {
        return businessWebsite;
    }

    public String getBusinessEmailId() {
        return businessEmailId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessSocialMediaId() {
        return businessSocialMediaId;
    }

    public int getBusinessSocialMediaLogo() {
        return businessSocialMediaLogo;
    }

    public String getPersonalLogo() {
        return personalLogo;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPersonalDesignation(String personalDesignation) {
        this.personalDesignation = personalDesignation;
    }

    public void setPersonalSocialMediaId(String personalSocialMediaId) {
        this.personalSocialMediaId = personalSocialMediaId;
    }

    public void setPersonalSocialMediaLogo(int personalSocialMediaLogo) {
        this.personalSocialMediaLogo = personalSocialMediaLogo;
    }

    public void setPersonalName(String personalName) {
        this.personalName = personalName;
    }

    public void setPersonalEmailId(String personalEmailId) {
        this.personalEmailId = personalEmailId;
    }

    public void setPersonalWebsite(String personalWebsite) {
        this.personalWebsite = personalWebsite;
    }

    public void setPersonalMobile(String personalMobile) {
        this.personalMobile = personalMobile;
    }

    public void setPersonalLogo(String personalLogo) {
        this.personalLogo = personalLogo;
    }

    public String getPersonalLogoBase64() {
        return personalLogoBase64;
    }

    public String getBusinessLogoBase64() {
        return businessLogoBase64;
    }

    public void setPersonalLogoBase64(String personalLogoBase64) {
        this.personalLogoBase64 = personalLogoBase64;
    }

    public void setBusinessLogoBase64(String businessLogoBase64) {
        this.businessLogoBase64 = businessLogoBase64;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public void setBusinessMobile(String businessMobile) {
        this.businessMobile = businessMobile;
    }

    public void setBusinessWebsite(String businessWebsite) {
        this.businessWebsite = businessWebsite;
    }

    public void setBusinessEmailId(String businessEmailId) {
        this.businessEmailId = businessEmailId;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setBusinessSocialMediaId(String businessSocialMediaId) {
        this.businessSocialMediaId = businessSocialMediaId;
    }

    public void setBusinessSocialMediaLogo(int businessSocialMediaLogo) {
        this.businessSocialMediaLogo = businessSocialMediaLogo;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors; every value written is a string or an
        // int.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout that the Parcel constructor reads back. Strings may be
        // null, since writeString accepts null and readString returns it.
        dest.writeString(deviceId);
        dest.writeString(personalDesignation);
        dest.writeString(personalSocialMediaId);
        // The first of the two ints in the layout; it sits between the social media id and the
        // name, and the constructor reads it with readInt at the same position.
        dest.writeInt(personalSocialMediaLogo);
        dest.writeString(personalName);
        dest.writeString(personalEmailId);
        dest.writeString(personalWebsite);
        dest.writeString(personalMobile);
        dest.writeString(personalLogo);
        dest.writeString(businessLogo);
        dest.writeString(businessAddress);
        dest.writeString(businessMobile);
        dest.writeString(businessWebsite);
        dest.writeString(businessEmailId);
        dest.writeString(businessName);
        dest.writeString(businessSocialMediaId);
        // The last value in the layout; any new field appended after it needs a matching read at
        // the end of the Parcel constructor.
        dest.writeInt(businessSocialMediaLogo);
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BrandingEntity brandingEntity = (BrandingEntity) o;
        // Objects.equals treats two null deviceIds as equal, so any two instances that have no
        // deviceId compare equal to each other.
        return Objects.equals(deviceId, brandingEntity.deviceId);
    }

    @Override
    public int hashCode() {

        // Hashes deviceId alone to stay consistent with equals. All instances with a null deviceId
        // get the same hash.
        return Objects.hash(deviceId);
    }

    @Override
    public String toString() {
        // Lists every field except the two Base64 logos, so the encoded image text never appears
        // in this output. The int logo fields are quoted as if they were strings.
        return "BrandingEntity{" +
                "deviceId='" + deviceId + '\'' +
                ", personalDesignation='" + personalDesignation + '\'' +
                ", personalSocialMediaId='" + personalSocialMediaId + '\'' +
                ", personalSocialMediaLogo='" + personalSocialMediaLogo + '\'' +
                ", personalName='" + personalName + '\'' +
                ", personalEmailId='" + personalEmailId + '\'' +
                ", personalWebsite='" + personalWebsite + '\'' +
                ", personalMobile='" + personalMobile + '\'' +
                ", personalLogo='" + personalLogo + '\'' +
                ", businessLogo='" + businessLogo + '\'' +
                ", businessAddress='" + businessAddress + '\'' +
                ", businessMobile='" + businessMobile + '\'' +
                ", businessWebsite='" + businessWebsite + '\'' +
                ", businessEmailId='" + businessEmailId + '\'' +
                ", businessName='" + businessName + '\'' +
                ", businessSocialMediaId='" + businessSocialMediaId + '\'' +
                ", businessSocialMediaLogo='" + businessSocialMediaLogo + '\'' +
                '}';
    }
}
