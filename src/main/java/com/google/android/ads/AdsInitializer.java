package com.google.android.ads;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

/**
 * Starts the Mobile Ads SDK once per process, from the application's onCreate. The ads module's
 * own setup still runs on the first resumed activity.
 */
public class AdsInitializer {

    public static void initialize(Application application) {
        // Called without a completion listener, so nothing here waits for the SDK to finish.
        MobileAds.initialize(application);
    }
}
