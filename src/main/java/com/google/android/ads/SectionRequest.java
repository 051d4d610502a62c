/*
 * Wraps the section uuid sent to the backend for a section's items.
 */
package com.google.android.ads;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for a section's items.
 */
public class SectionRequest {
    /**
     * Gson writes this field under the key "a".
     */
    @SerializedName("a")
    private String sectionUuid;

    public SectionRequest(String sectionUuid) {
        this.sectionUuid = sectionUuid;
    }

    public String getSectionUuid() {
        return sectionUuid;
    }
}
