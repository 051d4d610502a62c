package com.google.android.ads;

import android.content.Context;

/** Starts a background load task when the device is connected. */
public final class DeferredLoader {

  /**
   * The future is always returned. When offline, no task starts and this method does not complete
   * the future.
   */
  public final ResultFuture loadAsync(Context context, int intValue) {
    CancelableFuture future = new CancelableFuture();

    Bootstrap.ensureInitialized();

    if (NetworkUtils.isConnected(context)) {
      final LoadTask loadTask = new LoadTask(this, context, future);
      Constants.executor.execute(loadTask);
    }
    return future;
  }
}
