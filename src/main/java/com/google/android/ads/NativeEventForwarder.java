/*
 * Relays native ad events to the callback held in a ListenerHolder. Loaded ad data and unwrapped
 * views are first stored on the owning NativeAdHolder, and then the callback is told the ad has
 * loaded. Messages are reported as errors with code 0, and video events pass straight through.
 */
package com.google.android.ads;

import android.view.View;

final class NativeEventForwarder extends BaseNativeEventListener {
    final NativeAdHolder owner;
    private final ListenerHolder listener;

    NativeEventForwarder(NativeAdHolder owner, ListenerHolder listener, AdConfig config) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onAdEvent(NativeAdData event) {
        NativeAdHolder.storeAd(owner, event);
        ((NativeAdCallback) listener.callback).notifyLoaded();
    }

    @Override
    public final void onViewReady(ObjectWrapper viewWrapper) {
        NativeAdHolder.storeView(owner, (View) WrappedObjects.unwrap(viewWrapper));
        ((NativeAdCallback) listener.callback).notifyLoaded();
    }

    @Override
    public final void onMessage(String json) {
        ((NativeAdCallback) listener.callback).notifyError(0, json);
    }

    @Override
    public final void onVideoEvent(EventInfo finished) {
        ((NativeAdCallback) listener.callback).notifyEvent(finished);
    }
}
