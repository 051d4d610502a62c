/*
 * Implements the ad module on the Google Mobile Ads SDK, covering adaptive banners, interstitials
 * and a pool of native ads. Native ads arrive in batches through one shared AdLoader. Each
 * arriving ad either fills the most recently queued waiting view or is parked in a spare stack,
 * and every view that gets an ad is recorded by list position so later fills of that position
 * reuse it. Interstitials load through InterstitialLoadCallback, which writes the ad and the
 * loaded flag back here, and InterstitialContentCallback starts a reload after each dismissal.
 * initializeAds starts the SDK, applies kids-category request settings and, once initialized,
 * triggers the first interstitial load.
 */
package com.evdenia.services.ads;

import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.widget.nativeadsview.NativeTemplateStyle;
import com.evdenia.widget.nativeadsview.TemplateView;

import java.util.Stack;

public class AdmobAdsModule extends AdsModule {

    private final String moduleTag = "AdmobAdsModule";
    /**
     * Holds the currently loaded interstitial. The load callback writes it only through
     * setInterstitialAd and sets it to null when a load fails.
     */
    private InterstitialAd interstitialAd = null;

    public AdmobAdsModule(AppComponent appComponent) {
        super(appComponent);
    }

    /**
     * One request object is built on first use by getAdRequest and reused for every banner and
     * interstitial load; native loads build their own request.
     */
    AdRequest adRequest = null;

    private AdRequest getAdRequest(final BaseActivity activity) {
        if (adRequest == null) {
            adRequest = new AdRequest.Builder().build();
        }
        return adRequest;
    }

    /**
     * Converts the display width from pixels to dp for the anchored adaptive size. For example,
     * 1080 px at density 2.625 gives (int) 411.4, which is 411 dp.
     */
    private com.google.android.gms.ads.AdSize getAdaptiveBannerSize(final BaseActivity activity) {

        Display display = activity.getWindowManager().getDefaultDisplay();
        android.util.DisplayMetrics outMetrics = new android.util.DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);

        return adSize;
    }

    /**
     * Maps list position to the ad already shown there, so refilling a position shows the same ad
     * again. Loaded ads not yet given to any view wait in availableNativeAds.
     */
    private SparseArray<com.google.android.gms.ads.nativead.NativeAd> nativeAdsByPosition = new SparseArray<>();
    private Stack<com.google.android.gms.ads.nativead.NativeAd> availableNativeAds = new Stack<>();




    // A native ad view that is waiting for an ad to finish loading.
    class PendingNativeAd {
        int position;
        TemplateView view;
        NativeAdSize size;
    }
    /**
     * Holds views waiting for an ad and is used last-in-first-out, so the view queued most
     * recently is filled by the next ad to arrive.
     */
    private Stack<PendingNativeAd> pendingViews = new Stack<PendingNativeAd>();

    private AdLoader nativeAdLoader = null;

    /**
     * Shared binding step for both immediate and deferred fills. Recording the position here is
     * what lets fillNativeAdView hand the same ad back later.
     */
    private void attachNativeAd(final BaseActivity activity, final com.google.android.gms.ads.nativead.NativeAd nativeAd, final TemplateView view, int position, NativeAdSize size) {
        view.setNativeAd(nativeAd);
        nativeAdsByPosition.put(position, nativeAd);
    }

    @Override
    public void ensureNativeAdLoaded(final BaseActivity activity) {
        if (nativeAdLoader == null) {
            loadNativeAd(activity);
        }
    }

    @Override
    public void loadNativeAd(final BaseActivity activity) {

        // The loader is built once and kept. Its listener captures the activity passed on this
        // first call and uses it for every later deferred bind.
        if (nativeAdLoader == null) {
            nativeAdLoader = new AdLoader.Builder(activity, "YOUR_ADMOB_NATIVE_AD_UNIT_ID")
                    .forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                            // With no view waiting, the ad goes to the spare pool. Otherwise it is
                            // bound at once to the popped pending view and recorded under that
                            // view's position.
                            if (pendingViews.isEmpty()) {
                                availableNativeAds.push(nativeAd);
                            } else {
                                PendingNativeAd pendingAd = pendingViews.pop();
                                bindNativeAdToView(AdmobAdsModule.this, activity, nativeAd, pendingAd.view, pendingAd.position, pendingAd.size);
                            }
                        }
                    }).build();
        }

        loadNativeAds();
    }

    private void loadNativeAds() {
        if (nativeAdLoader != null) {
            // Requests a batch of up to five native ads, each of which arrives separately through
            // the loader's listener.
            nativeAdLoader.loadAds(new AdRequest.Builder().build(), 5);
        }
    }

    @Override
    public View createAdView(final BaseActivity activity, final AdCompletionListener callback) {
        // Replaces any earlier completion listener, because the module keeps only one.
        this.callback = callback;

        if (!sdkInitialized) {
            initializeAds(activity);
        }

        // The view is returned without an ad loaded; the caller must call loadBannerAd with it to
        // request one.
        BaseAdView adView = new AdView(activity);
        AdSize adSize = getAdaptiveBannerSize(activity);
        adView.setAdSize(adSize);
        adView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
        return adView;
    }

    @Override
    public void loadBannerAd(final BaseActivity activity, View adView) {
        // Views that are not an AdView, including null, are ignored.
        if (adView != null && adView instanceof AdView) {
            ((AdView)adView).loadAd(getAdRequest(activity));
        }
    }

    @Override
    public void loadInterstitialAd(final BaseActivity activity) {
        if (!sdkInitialized) {
            initializeAds(activity);
        }

        // The result arrives asynchronously in InterstitialLoadCallback. On success it sets
        // interstitialAd and interstitialLoaded; on failure it reports false through callback.
        InterstitialAd.load(activity, "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID", getAdRequest(activity), new InterstitialLoadCallback(this, activity));
    }

    @Override
    public void fillNativeAdView(final BaseActivity activity, LinearLayout nativeAdContainer, int position, NativeAdSize adSize) {

        // Any size other than MEDIUM, including null, uses the small layout.
        int layoutResId = R.layout.admob_native_small;
        if (adSize == NativeAdSize.MEDIUM) {
            layoutResId = R.layout.admob_native_medium;
        }

        TemplateView templateView = (TemplateView) LayoutInflater.from(nativeAdContainer.getContext()).inflate(layoutResId, nativeAdContainer, false);
        templateView.setStyles(new NativeTemplateStyle.Builder().build());

        nativeAdContainer.addView(templateView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        nativeAdContainer.setTag(templateView);



        if (nativeAdLoader == null) {
            loadNativeAd(activity);
        }

        // Tops up the spare pool when fewer than two ads remain, so later fills are less likely to
        // have to wait.
        if (availableNativeAds.size() < 2) {
            loadNativeAds();
        }

        // There are three cases. A position that had an ad before gets the same ad back. With no
        // spare ad, the view is queued for the loader listener. Otherwise a spare ad is popped and
        // recorded for this position.
        com.google.android.gms.ads.nativead.NativeAd nativeAd = nativeAdsByPosition.get(position);

        if (nativeAd != null) {
            templateView.setNativeAd(nativeAd);
        } else if (availableNativeAds.isEmpty()) {
            PendingNativeAd pendingAd = new PendingNativeAd();
            pendingAd.position = position;
            pendingAd.view = templateView;
            pendingAd.size = adSize;
            pendingViews.push(pendingAd);
        } else {
            attachNativeAd(activity, availableNativeAds.pop(), templateView, position, adSize);
        }
    }

    @Override
    public void showInterstitialAd(final BaseActivity activity, final AdCompletionListener callback) {

        if (activity == null) {
            return;
        }

        try {

            // Any pending snackbar is hidden immediately, before deciding whether the interstitial
            // may show.
            activity.hideSnackbarDelayed(0L);


            // When interstitials are disabled, including child-directed mode, false is reported at
            // once and the stored callback is left unchanged.
            if (!isInterstitialEnabled(activity)) {
                if (callback != null) {
                    callback.onComplete(false);
                }
                return;
            }

            // Stored so that InterstitialContentCallback can report true on dismissal and
            // InterstitialLoadCallback can report false on a failed load.
            this.callback  = callback;

            if (interstitialAd == null) {
                initializeAds(activity);
            }

            // If no ad is ready, a load is started instead of showing one. A successful load only
            // marks the ad ready for the next call and does not invoke the callback.
            if (interstitialLoaded) {
                interstitialAd.show(activity);
            } else {
                interstitialLoaded = false;
                loadInterstitialAd(activity);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onComplete(false);
            }
        }
    }

    @Override
    public void initializeAds(final BaseActivity activity) {
        if (activity != null) {
            // Initialization completes asynchronously. Only then is sdkInitialized set and, if no
            // interstitial is held, the first interstitial load started.
            MobileAds.initialize(activity, new OnInitializationCompleteListener() {

                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    sdkInitialized = true;
                    interstitialLoaded = false;

                    if (interstitialAd == null) {
                        loadInterstitialAd(activity);
                    }

                }
            });

            MobileAds.setAppMuted(true);


            RequestConfiguration.Builder configBuider = MobileAds.getRequestConfiguration().toBuilder();
            // For the kids category the module marks itself child-directed, which also turns
            // interstitials off through isInterstitialEnabled. It also limits requests to G-rated
            // content with child-directed and under-age-of-consent treatment.
            if (AppComponent.getInstance().getAppConfig().isAppCategory("KIDS")) {
                childDirected = true;
                configBuider.setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G);
                configBuider.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE);
                configBuider.setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE);
            }
            // The modified configuration replaces the SDK's global request configuration.
            MobileAds.setRequestConfiguration(configBuider.build());
        }
    }


    /**
     * These static accessors let the callback classes in this package read and write the module's
     * private interstitial and native-ad state.
     */
    static InterstitialAd getInterstitialAd(AdmobAdsModule module) {
        return module.interstitialAd;
    }

    static Stack getPendingViews(AdmobAdsModule module) {
        return module.pendingViews;
    }

    static Stack getAvailableNativeAds(AdmobAdsModule module) {
        return module.availableNativeAds;
    }


    static void setInterstitialAd(AdmobAdsModule module, InterstitialAd adLoadCallback) {
        module.interstitialAd = adLoadCallback;
    }

    /**
     * Used by the native loader listener to bind an arriving ad to a pending view through the same
     * path as an immediate fill.
     */
    static void bindNativeAdToView(AdmobAdsModule module, final BaseActivity activity, final com.google.android.gms.ads.nativead.NativeAd nativeAd, final TemplateView view, int position, NativeAdSize size) {
        module.attachNativeAd(activity, nativeAd, view, position, size);
    }

}
