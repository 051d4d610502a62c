/*
 * Receives the result of one interstitial load for a given module and activity. On success it
 * stores the ad in the module, marks it ready and attaches an InterstitialContentCallback, so that
 * a dismissal triggers the next load. On failure it clears the stored ad and the loaded flag,
 * reports false to the module's listener and logs the SDK's error message.
 */
package com.evdenia.services.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;

class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    final AdmobAdsModule admobModule;
    final BaseActivity activity;

    InterstitialLoadCallback(AdmobAdsModule admobModule, BaseActivity activity) {
        this.admobModule = admobModule;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        admobModule.setInterstitialAd(admobModule, interstitialAd);

        admobModule.interstitialLoaded = true;
        // The ad is read back from the module to attach the dismissal handler, which keeps this
        // callback for its module and activity.
        admobModule.getInterstitialAd(admobModule).setFullScreenContentCallback(new InterstitialContentCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        admobModule.setInterstitialAd(admobModule, null);
        admobModule.interstitialLoaded = false;

        if (admobModule.callback != null) {
            admobModule.callback.onComplete(false);
        }

        AppComponent.getInstance().getLogger().log("AdmobAdsModule", "onAdFailedToLoad:" + loadAdError.getMessage());
    }
}
