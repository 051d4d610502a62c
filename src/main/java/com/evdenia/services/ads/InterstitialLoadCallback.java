package com.evdenia.services.ads;

import com.google.android.ads.BaseActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.ads.AppComponent;
import com.google.android.ads.qc0;
import com.google.android.ads.rc0;

/**
 * Stores the loaded interstitial on the module and reports load failures to its current listener.
 */
class InterstitialLoadCallback extends rc0 {

    final AdmobAdsModule admobModule;
    final BaseActivity activity;

    InterstitialLoadCallback(AdmobAdsModule admobModule, BaseActivity activity) {
        this.admobModule = admobModule;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(qc0 interstitialAd) {
        super.onAdLoaded(interstitialAd);
        admobModule.setInterstitialAd(admobModule, interstitialAd);

        admobModule.interstitialLoaded = true;
        // Attach the dismiss handler so a closed ad triggers the next load.
        admobModule.getInterstitialAd(admobModule).c(new InterstitialContentCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // Clears the held ad, so the next show goes back to loading.
        admobModule.setInterstitialAd(admobModule, null);
        admobModule.interstitialLoaded = false;

        if (admobModule.callback != null) {
            admobModule.callback.onComplete(false);
        }

        AppComponent.getInstance().getLogger().log("AdmobAdsModule", "onAdFailedToLoad:" + loadAdError.getMessage());
    }
}
