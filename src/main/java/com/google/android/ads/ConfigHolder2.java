/*
 * Pairs a JSON object with ad settings; the static getters read either value from a given holder
 * and throw NullPointerException when that holder is null.
 */
package com.google.android.ads;

import org.json.JSONObject;

public final class ConfigHolder2 {
    private final JSONObject json;
    private final AdSettings settings;

    public ConfigHolder2(JSONObject json, AdSettings settings) {

        this.json = json;
        this.settings = settings;
    }

    static AdSettings getSettings(ConfigHolder2 holder2) {

        return holder2.settings;
    }

    static JSONObject getJson(ConfigHolder2 configHolder2) {

        return configHolder2.json;
    }
}
