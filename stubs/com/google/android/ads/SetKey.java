// Stand-in for the Google Mobile Ads SDK's internal listening executor (not served): it runs what it is given and hands back its future result.
package com.google.android.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public interface SetKey extends Executor {
    default ResultFuture submit(Callable<?> task) {
        CancelableFuture future = new CancelableFuture();
        execute(() -> {
            try {
                future.complete(task.call());
            } catch (Exception e) {
                future.completeExceptionally(e);
            }
        });
        return future;
    }
}
