/*
 * Binder interface (it extends IInterface) for creating ad objects. Each factory method takes the
 * caller's context wrapped as a RemoteObject, mostly with an AdConfig, and returns a handle to
 * what was created.
 */
package com.google.android.ads;

import android.os.IInterface;

public interface AdCreatorService extends IInterface {
    AdLoaderHandle createAdLoader(RemoteObject objectWrapper, AdConfig config, int i, AdOptions options);

    InterstitialHandle createInterstitial(RemoteObject objectWrapper, AdConfig config, int i);

    NativeAdHandle createNativeAd(RemoteObject objectWrapper, AdConfig config, int i);

    VideoControllerHandle getVideoController(RemoteObject objectWrapper);

    BannerHandle createBanner(RemoteObject objectWrapper, ConfigSource bundle, String str, AdConfig config, int i);

    RewardedVideoHandle createRewardedVideo(RemoteObject objectWrapper, AdConfig config, int i);

    SearchAdHandle createSearchAd(RemoteObject objectWrapper, String str, AdConfig config, int i);

    BannerHandle createInAppPurchase(RemoteObject objectWrapper, ConfigSource bundle, String str, AdConfig config, int i);

    BannerHandle createAdManager(RemoteObject objectWrapper, ConfigSource bundle, String str, AdConfig config, int i);

    /**
     * RewardedAdCreator.createRemote calls this one, passing the wrapped context, the ad name and
     * its AdConfig.
     */
    AdWebViewHandle createAdWebView(RemoteObject objectWrapper, String str, AdConfig config, int i);

    MobileAdsSettingsHandle getMobileAdsSettings(RemoteObject objectWrapper, int i);

    /**
     * Takes three wrapped objects and no configuration, unlike the creators above.
     */
    NativeOverlayHandle createNativeAdOverlay(RemoteObject objectWrapper, RemoteObject objectWrapper2, RemoteObject objectWrapper3);

    AdOverlayHandle createAdOverlay(RemoteObject objectWrapper, RemoteObject objectWrapper2);

    BannerHandle createSearchBanner(RemoteObject objectWrapper, ConfigSource bundle, String str, int i);
}
