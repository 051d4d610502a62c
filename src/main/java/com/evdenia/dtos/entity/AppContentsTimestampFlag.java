package com.evdenia.dtos.entity;

import com.google.android.ads.ib1;
import com.google.android.ads.mv0;

import java.io.Serializable;

/**
 * Per-section update marker, held in AppTimestamp.contentsUpdateFlags.
 */
public class AppContentsTimestampFlag implements Serializable {
    @mv0
    @ib1("a")
    private String sectionUuid;
    @ib1("b")
    private Long lastUpdatedOn;
    @ib1("c")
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
