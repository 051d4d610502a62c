package com.google.android.ads;

import com.google.gson.annotations.SerializedName;

/**
 * App settings the backend sends with the timestamps: whether interstitial ads show, and the
 * pro version's link (shown when longer than 5 characters).
 */
public class AppConfProperty {
    /**
     * The JSON keys "a" and "b" fix the wire format. Boolean is boxed, so a missing key reads as
     * null, not false.
     */
    @SerializedName("a")
    private Boolean enableInterstitialAds;
    @SerializedName("b")
    private String enableProVersionLink;

    public Boolean getEnableInterstitialAds() {
        return enableInterstitialAds;
    }

    public String getEnableProVersionLink() {
        return enableProVersionLink;
    }
}
