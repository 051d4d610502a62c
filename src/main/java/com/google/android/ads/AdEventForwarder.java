/*
 * Adapts ad listener events to a mediation listener. Each forwarded event wraps the adapter handle
 * with ObjectWrapper and passes it to the listener. Clicks, loads, opens, closes, video starts,
 * load failures, rewards and leaving the app are forwarded. All other events are overridden with
 * empty bodies, so they are dropped. A null listener silently drops every event.
 */
package com.google.android.ads;

public final class AdEventForwarder extends AdListenerStub {
   /**
    * Handle passed to every forwarded call so the mediation listener can tell which adapter raised
    * the event; it is wrapped again on each call.
    */
   private final MediationAdapter adapterHandle;
   /**
    * May be null, and each forwarding method checks for that before calling it.
    */
   private final MediationAdListener listener;

   AdEventForwarder(MediationAdapter adapterHandle, MediationAdListener listener) {
      this.adapterHandle = adapterHandle;
      this.listener = listener;
   }

   /**
    * Impressions, video pause/resume/mute/error, status changes, app events and message-bearing
    * failures have no mediation counterpart here and are deliberately discarded.
    */
   @Override
   public final void onAdImpression() {
   }

   @Override
   public final void onVideoPause() {
   }

   @Override
   public final void onAdRequested(AdRequestParcel request, String adUnitId) {
   }

   @Override
   public final void onAdClicked() {
      MediationAdListener listener = this.listener;
      if (listener != null) {
         listener.onAdClicked(ObjectWrapper.wrap(this.adapterHandle));
      }
   }

   @Override
   public final void onAdStatusChanged(AdStatus ad) {
   }

   @Override
   public final void onAdLoaded() {
      MediationAdListener listener = this.listener;
      if (listener != null) {
         listener.onAdLoaded(ObjectWrapper.wrap(this.adapterHandle));
      }
   }

   @Override
   public final void onAdOpened() {
      MediationAdListener listener = this.listener;
      if (listener != null) {
         listener.onAdOpened(ObjectWrapper.wrap(this.adapterHandle));
      }
   }

   @Override
   public final void onAdUnitChanged(String adUnitId) {
   }

   @Override
   public final void onRewardReceived(RewardItemParcel reward) {
   }

   @Override
   public final void onVideoPlay() {
   }

   @Override
   public final void onAdFailedWithMessage(int code, String description) {
   }

   @Override
   public final void onVideoStarted() {
      MediationAdListener listener = this.listener;
      if (listener != null) {
         listener.onVideoStarted(ObjectWrapper.wrap(this.adapterHandle));
      }
   }

   @Override
   public final void onAdClosed() {
      MediationAdListener listener = this.listener;
      if (listener != null) {
         listener.onAdClosed(ObjectWrapper.wrap(this.adapterHandle));
      }
   }

   @Override
   public final void onVideoMute() {
   }

   /**
    * Only the numeric error code is passed on; the message variant above is dropped.
    */
   @Override
   public final void onAdFailedToLoad(int code) {
      MediationAdListener listener = this.listener;
      if (listener != null) {
         listener.onAdFailedToLoad(ObjectWrapper.wrap(this.adapterHandle), code);
      }
   }

   @Override
   public final void onAdStatusReceived(AdStatus ad) {
   }

   @Override
   public final void onVideoResume() {
   }

   @Override
   public final void onAppEvent(String adUnitId, String value) {
   }

   @Override
   public final void onVideoError(int code) {
   }

   /**
    * Copies the reward's type and amount into a new RewardItemParcel; reward must be non-null or
    * this throws before the listener is reached.
    */
   @Override
   public final void onRewarded(RewardInfo reward) {
      MediationAdListener listener = this.listener;
      if (listener != null) {
         listener.onRewarded(ObjectWrapper.wrap(this.adapterHandle), new RewardItemParcel(reward.getType(), reward.getAmount()));
      }
   }

   @Override
   public final void onAdLeftApplication() {
      MediationAdListener listener = this.listener;
      if (listener != null) {
         listener.onAdLeftApplication(ObjectWrapper.wrap(this.adapterHandle));
      }
   }
}
