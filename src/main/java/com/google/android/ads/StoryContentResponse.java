package com.google.android.ads;

import com.google.gson.annotations.SerializedName;

/**
 * The body of one story, fetched when the story is opened.
 */
public class StoryContentResponse {
    /**
     * Gson fills content from the JSON key "a", so renaming the field does not change the key.
     */
    @SerializedName("a")
    private String content;

    public String getContent() {
        return content;
    }
}
