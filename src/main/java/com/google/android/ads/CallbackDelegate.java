package com.google.android.ads;

import android.os.Bundle;

final class CallbackDelegate implements ApiClient.ApiCallback {
  final ApiListener delegate;

  CallbackDelegate(ApiListener delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void onSuspended(int errorCode) {
    // Forwards the error code unchanged.
    delegate.onSuspended(errorCode);
  }

  @Override
  public final void onConnected(Bundle data) {
    delegate.onConnected(data);
  }
}
