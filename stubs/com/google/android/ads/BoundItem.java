// Stand-in for the Google Mobile Ads SDK's internal listener bound to the executor it runs on (not served).
package com.google.android.ads;

import java.util.concurrent.Executor;

public final class BoundItem {
    public final Object listener;
    public final Executor executor;

    public BoundItem(Object listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
