/*
 * Abstract base for ad providers. It declares the banner, interstitial and native-ad operations
 * and holds public state that a subclass and its SDK callbacks read and write: whether the SDK has
 * started, whether an interstitial is ready, whether child-directed mode is on, and the one
 * listener to notify. It also maps native layout types to sizes and decides whether interstitials
 * may show.
 */
package com.evdenia.services.ads;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.BaseModule;

public abstract class AdsModule extends BaseModule {

    private final String logTag = "AdsModule";
    public interface AdCompletionListener {
        void onComplete(boolean success);
    }

    public boolean sdkInitialized = false;

    public enum NativeAdType {SMALL, MEDIUM, ONE_MEDIUM_AD_AT_BOTTOM, ONE_SMALL_AD_AT_BOTTOM, ONE_MEDIUM_AD_AT_TOP, ONE_SMALL_AD_AT_TOP};

    public enum NativeAdSize {MEDIUM, SMALL}

    public boolean interstitialLoaded = false;
    public boolean childDirected = false;

    /**
     * A single shared listener slot that each new caller overwrites.
     */
    public AdCompletionListener callback = null;


    public AdsModule(AppComponent appComponent) {
        super(appComponent);

    }

    /**
     * Only the three medium types map to MEDIUM; every other value, including null, falls through
     * to SMALL.
     */
    public NativeAdSize getNativeAdSize(NativeAdType adType) {
        if (adType == NativeAdType.MEDIUM || adType == NativeAdType.ONE_MEDIUM_AD_AT_BOTTOM || adType == NativeAdType.ONE_MEDIUM_AD_AT_TOP) {
            return NativeAdSize.MEDIUM;
        } else {
            return NativeAdSize.SMALL;
        }
    }

    public abstract View createAdView(BaseActivity activity, final AdCompletionListener callback);
    public abstract void ensureNativeAdLoaded(BaseActivity activity);

    public abstract void loadNativeAd(BaseActivity activity);
    public abstract void loadBannerAd(BaseActivity activity, View adView);

    public abstract void loadInterstitialAd(BaseActivity activity);

    public abstract void fillNativeAdView(BaseActivity activity, LinearLayout nativeAdContainer, int position, NativeAdSize adSize);

    public abstract void showInterstitialAd(BaseActivity activity, final AdCompletionListener callback);

    public abstract void initializeAds(BaseActivity activity);

    /**
     * All three conditions must hold: the stored preference is on, child-directed mode is off, and
     * the activity is not null.
     */
    public boolean isInterstitialEnabled(BaseActivity activity) {
        return AppComponent.getInstance().getStorageModule().getBooleanPref(activity, "PREFKEY_ENABLE_INTERSTITIAL_ADS") && childDirected == false && activity != null;
    }
}
