// Stand-in for com.google.android.gms.ads.AdError of the Google Mobile Ads SDK (not served here).
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
