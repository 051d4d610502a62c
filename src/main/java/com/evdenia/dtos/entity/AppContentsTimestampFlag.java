/*
 * Serializable record of one section's update state, read from JSON keys "a" to "c": the section
 * uuid (the primary key), a last-updated timestamp and an update-available flag. The boxed fields
 * stay null when their keys are absent.
 */
package com.evdenia.dtos.entity;

import com.google.android.ads.PrimaryKey;
import com.google.gson.annotations.SerializedName;


import java.io.Serializable;

public class AppContentsTimestampFlag implements Serializable {
    @PrimaryKey
    @SerializedName("a")
    private String sectionUuid;
    @SerializedName("b")
    private Long lastUpdatedOn;
    /**
     * Gson maps by field, so key "c" fills this field even though its accessors are named
     * getUpdateAvailable and setUpdateAvailable.
     */
    @SerializedName("c")
    private Boolean isUpdateAvailable;

    public Long getLastUpdatedOn() {
        return lastUpdatedOn;
    }

    public String getSectionUuid() {
        return sectionUuid;
    }

    public Boolean getUpdateAvailable() {
        return isUpdateAvailable;
    }

    public void setLastUpdatedOn(Long lastUpdatedOn) {
        this.lastUpdatedOn = lastUpdatedOn;
    }

    public void setSectionUuid(String sectionUuid) {
        this.sectionUuid = sectionUuid;
    }

    public void setUpdateAvailable(Boolean updateAvailable) {
        isUpdateAvailable = updateAvailable;
    }
}
