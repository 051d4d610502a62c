// Stand-in for the Google Mobile Ads SDK's internal listenable future (its shaded Guava ListenableFuture, not served); a FutureTask does the work.
package com.google.android.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class ResultFuture extends FutureTask<Object> {
    @SuppressWarnings("unchecked")
    public ResultFuture(Callable<?> task) {
        super((Callable<Object>) task);
    }
}
