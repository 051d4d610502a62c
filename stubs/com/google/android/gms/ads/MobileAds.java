// Stand-in for com.google.android.gms.ads.MobileAds of the Google Mobile Ads SDK (not served here).
// It serves no ads: every load reports no fill unless a test has called fillLoadsForTest.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;

public class MobileAds {

    private static NativeAd testFill = null;
    private static boolean appMuted = false;
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialize(context, null);
    }

    /**
     * The listener hears on the main thread, after this returns, that initialisation completed.
     */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        if (listener != null) {
            // Fires straight away with an empty status and starts no adapters, unlike the SDK,
            // which reports only once initialisation has finished.
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {
            }));
        }
    }

    public static void setAppMuted(boolean muted) {
        // Only stored and never read here; in the SDK this mutes ad audio.
        appMuted = muted;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    /**
     * Test hook, for tests only: while an ad is set, every load is filled (native loads with this
     * ad, interstitial loads with a new interstitial); null, the default, means no fill.
     */
    public static void fillLoadsForTest(NativeAd nativeAd) {
        testFill = nativeAd;
    }

    /**
     * The ad a test set with fillLoadsForTest, or null: loads read it to decide on fill.
     */
    public static NativeAd getTestFill() {
        return testFill;
    }
}
