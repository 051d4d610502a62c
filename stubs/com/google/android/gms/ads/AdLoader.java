// Stand-in for com.google.android.gms.ads.AdLoader of the Google Mobile Ads SDK (not served here).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {

    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;

    private AdLoader(NativeAd.OnNativeAdLoadedListener nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }

    /**
     * Without fill nothing reaches the native ad listener (a no-fill error goes only to an ad
     * listener, which the app does not set). A test fill delivers count ads on the main thread.
     */
    public void loadAds(AdRequest adRequest, int count) {
        final NativeAd ad = MobileAds.getTestFill();
        if (ad == null || nativeAdListener == null) {
            return;
        }
        for (int i = 0; i < count; i++) {
            new Handler(Looper.getMainLooper()).post(() -> nativeAdListener.onNativeAdLoaded(ad));
        }
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;

        /**
         * Context and ad unit id are ignored; the SDK uses them to request ads.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(nativeAdListener);
        }
    }
}
