package com.evdenia.services.ads;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.ads.g6;
import com.google.android.ads.w9;
import com.google.android.ads.ya;

/**
 * Base for ad providers; holds shared load and consent state that the provider callbacks read and
 * write.
 */
public abstract class AdsModule extends ya {

    private final String logTag = "AdsModule";
    public interface AdCompletionListener {
        void onComplete(boolean success);
    }

    public boolean sdkInitialized = false;

    public enum NativeAdType {SMALL, MEDIUM, ONE_MEDIUM_AD_AT_BOTTOM, ONE_SMALL_AD_AT_BOTTOM, ONE_MEDIUM_AD_AT_TOP, ONE_SMALL_AD_AT_TOP};

    public enum NativeAdSize {MEDIUM, SMALL}

    public boolean interstitialLoaded = false;
    public boolean childDirected = false;

    public AdCompletionListener callback = null;


    public AdsModule(g6 appComponent) {
        super(appComponent);

    }

    /**
     * Only the three MEDIUM variants map to MEDIUM; every other type, including null, falls back
     * to SMALL.
     */
    public NativeAdSize getNativeAdSize(NativeAdType adType) {
        if (adType == NativeAdType.MEDIUM || adType == NativeAdType.ONE_MEDIUM_AD_AT_BOTTOM || adType == NativeAdType.ONE_MEDIUM_AD_AT_TOP) {
            return NativeAdSize.MEDIUM;
        } else {
            return NativeAdSize.SMALL;
        }
    }

    public abstract View createAdView(w9 activity, final AdCompletionListener callback);
    public abstract void ensureNativeAdLoaded(w9 activity);

    public abstract void loadNativeAd(w9 activity);
    public abstract void loadBannerAd(w9 activity, View adView);

    public abstract void loadInterstitialAd(w9 activity);

    public abstract void fillNativeAdView(w9 activity, LinearLayout nativeAdContainer, int position, NativeAdSize adSize);

    public abstract void showInterstitialAd(w9 activity, final AdCompletionListener callback);

    public boolean isInterstitialEnabled(w9 activity) {
        // Interstitials need the preference on and no child-directed treatment; the null check on
        // activity comes last, after activity is already passed to the preference lookup.
        return g6.e().i().o(activity, "PREFKEY_ENABLE_INTERSTITIAL_ADS") && childDirected == false && activity != null;
    }
}
