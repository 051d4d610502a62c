package com.google.android.ads;

import java.util.concurrent.Future;

/**
 * When run, cancels the target future with interruption if the source future has been cancelled.
 */
public final class FutureCancelRunnable implements Runnable {

  public final CancelableFuture sourceFuture;
  public final Future targetFuture;

  public FutureCancelRunnable(CancelableFuture sourceFuture, Future targetFuture) {
    this.sourceFuture = sourceFuture;
    this.targetFuture = targetFuture;
  }

  @Override
  public final void run() {
    CancelableFuture future = this.sourceFuture;
    Future future2 = this.targetFuture;
    // Only a cancelled source propagates. A source that completes normally or fails leaves the
    // target running.
    if (future.isCancelled()) {
      // True allows the target's running task to be interrupted.
      future2.cancel(true);
    }
  }
}
