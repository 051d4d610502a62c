/*
 * Adapts Play services client connection callbacks to an ApiListener, passing connect and suspend
 * events, with their bundle or code, through unchanged.
 */
package com.google.android.ads;

import android.os.Bundle;
import com.google.android.gms.common.internal.BaseGmsClient;

final class CallbackDelegate implements BaseGmsClient.BaseConnectionCallbacks {
  final ApiListener delegate;

  CallbackDelegate(ApiListener delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void onConnectionSuspended(int errorCode) {
    delegate.onSuspended(errorCode);
  }

  @Override
  public final void onConnected(Bundle data) {
    delegate.onConnected(data);
  }
}
