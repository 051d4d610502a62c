/*
 * Declares what a web-based ad controller offers beyond the event-listener and lifecycle contracts
 * it extends: loading a URI, attaching ad and app-event listeners, one setup call that receives
 * every collaborator, and control of muting, visibility, position, size and playback state.
 */
package com.google.android.ads;

import android.net.Uri;

public interface AdWebController extends AdEventListener, AdLifecycle {
  void loadUrl(Uri uri);

  boolean isDestroyed();

  void setAdListener(AdListener adListener);

  void setAppEventListener(AppEventListener appEventListener);

  /**
   * Takes all of the controller's collaborators in a single call, including an external event
   * listener and a flag that marks a test instance.
   */
  void initialize(
      AdEventListener externalEventListener,
      AdQuery query,
      AdRequestWrapper adRequestWrapper,
      AdConfiguration adConfiguration,
      NetFetcher netFetcher,
      boolean isTestInstance,
      TargetingInfo targetingInfo,
      VideoController rewardedVideoManager,
      MobileAdsInterface googleMobileAdsInterface,
      ContentFetchTaskFactory contentFetchTaskFactory,
      ClickActionPathResolver clickActionPathResolver,
      SignalsCollector signalsCollector,
      WebViewTransport webViewTransport,
      DecoratedCallable decoratedCallable,
      MraidParams mraidParams,
      AdLifecycle omidProvider,
      VideoGmsgHandlers videoGmsgHandlers,
      NativeAdViewHolder unifiedNativeAdViewHolder);

  void setMuted(boolean muted);

  void setVisible(boolean isVisible);

  void setDimensions(int x, int y, boolean shouldAnimate);

  void setSize(int width, int height);

  VideoController getVideoController();

  void pause();

  void resume();

  void stop();

  void release();

  void reset();
}
