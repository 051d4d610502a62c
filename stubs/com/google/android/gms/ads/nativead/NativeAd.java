// Stand-in for com.google.android.gms.ads.nativead.NativeAd of the Google Mobile Ads SDK (not served
// here). Only a test makes one, to fill loads through MobileAds.fillLoadsForTest.
package com.google.android.gms.ads.nativead;

/**
 * Only text getters; the SDK's class also has images, icon, destroy and more.
 */
public abstract class NativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
