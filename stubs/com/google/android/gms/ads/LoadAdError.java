// Stand-in for com.google.android.gms.ads.LoadAdError of the Google Mobile Ads SDK (not served here).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    /**
     * Takes only a message, while the SDK's constructor also takes a code, domain, cause and
     * response info.
     */
    public LoadAdError(String message) {
        super(message);
    }
}
