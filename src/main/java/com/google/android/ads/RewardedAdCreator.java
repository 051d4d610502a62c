/*
 * Supplies three creation routes for a rewarded ad, all from the same context, name and config.
 * The local route logs the "rewarded" format and returns a FallbackRewardedAd, the remote route
 * goes through AdCreatorService.createAdWebView, and the direct route goes through
 * DirectAdFactory.
 */
package com.google.android.ads;

import android.content.Context;

final class RewardedAdCreator extends AdCreatorBase {
    final AdsFactory outer;
    final Context context;
    final String adName;
    final AdConfig config;

    RewardedAdCreator(AdsFactory adLoader, Context context, String name, AdConfig config) {
        this.outer = adLoader;
        this.context = context;
        this.adName = name;
        this.config = config;
    }

    @Override
    protected final Object createLocal() {
        AdsFactory.logAdFormat(this.context, "rewarded");
        return new FallbackRewardedAd();
    }

    @Override
    public final Object createRemote(AdCreatorService ac) {
        return ac.createAdWebView(
                RemoteObjectWrapper.wrap(this.context), this.adName, this.config, 223104000
        );
    }

    @Override
    public final Object createWithoutContext() {
        return DirectAdFactory.create(this.context, this.adName, this.config);
    }
}
