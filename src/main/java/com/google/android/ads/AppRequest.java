package com.google.android.ads;

import com.google.gson.annotations.SerializedName;

/**
 * Request body naming one thing by its id: the app, a menu (for its sections) or a story (for
 * its content).
 */
public class AppRequest {
    /**
     * Gson writes this field under the key "a", not "id".
     */
    @SerializedName("a")
    private String id;

    public AppRequest(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
