// Stand-in for the Google Mobile Ads SDK's internal listening executor (not served): it runs what it is given and hands back a ResultFuture.
package com.google.android.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public interface SetKey extends Executor {
    default ResultFuture submit(Callable<?> task) {
        ResultFuture future = new ResultFuture(task);
        execute(future);
        return future;
    }
}
