// Stand-in for the Google Mobile Ads SDK's internal response callback (not served) that completes ProxyCallAdapter's future.
package com.google.android.ads;

public class ResponseCallback {
    final ProxyCallAdapter adapter;
    final CancelableFuture future;

    public ResponseCallback(ProxyCallAdapter adapter, CancelableFuture future) {
        this.adapter = adapter;
        this.future = future;
    }
}
