/*
 * Handles an interstitial being dismissed. It clears the loaded flag, starts loading the next
 * interstitial with the activity held by the load callback, and reports success to the module's
 * current listener, if there is one.
 */
package com.evdenia.services.ads;

import com.google.android.gms.ads.FullScreenContentCallback;

class InterstitialContentCallback extends FullScreenContentCallback {

    final InterstitialLoadCallback loadCallback ;

    InterstitialContentCallback(InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        loadCallback.admobModule.interstitialLoaded = false;
        loadCallback.admobModule.loadInterstitialAd(loadCallback.activity);
        if (loadCallback.admobModule.callback != null) {
            loadCallback.admobModule.callback.onComplete(true);
        }
    }
}
