/*
 * Callable that blocks on three futures and combines their results into one CombinedResponse. The
 * results are cast to ResponseContext, JSONObject and ResponseExtras in that order.
 */
package com.google.android.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;
import com.google.common.util.concurrent.ListenableFuture;

public final class FutureCombiner implements Callable {
    public final ListenableFuture firstFuture;
    public final ListenableFuture secondFuture;
    public final ListenableFuture thirdFuture;

    public FutureCombiner(final ListenableFuture firstFuture, final ListenableFuture secondFuture, final ListenableFuture thirdFuture) {
        this.firstFuture = firstFuture;
        this.secondFuture = secondFuture;
        this.thirdFuture = thirdFuture;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        final ListenableFuture firstFuture = this.firstFuture;
        final ListenableFuture secondFuture = this.secondFuture;
        final ListenableFuture thirdFuture = this.thirdFuture;
        // The get calls block in order. Any failure propagates as ExecutionException, or
        // interruption as InterruptedException, and then no CombinedResponse is built.
        return new CombinedResponse((ResponseContext)firstFuture.get(), (JSONObject)secondFuture.get(), (ResponseExtras)thirdFuture.get());
    }
}
