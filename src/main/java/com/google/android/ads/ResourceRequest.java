package com.google.android.ads;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for photo-editor resources: the app, the resource set title (null for all) and
 * the resource type.
 */
public class ResourceRequest {
    /**
     * The JSON keys "a", "b" and "c", not the field names, must match what the backend reads.
     */
    @SerializedName("a")
    private String appId;
    @SerializedName("b")
    private String resources;
    @SerializedName("c")
    private Long resourceOrder;

    public ResourceRequest(String appId, String resources, Long resourceOrder) {
        this.appId = appId;
        this.resources = resources;
        this.resourceOrder = resourceOrder;
    }

    public String getAppId() {
        return appId;
    }

    public String getResources() {
        return resources;
    }

    public Long getResourceOrder() {
        return resourceOrder;
    }
}
