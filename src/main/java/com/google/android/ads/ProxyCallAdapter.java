/*
 * Submits the stored request to the RemoteService passed to apply and returns a new
 * CancelableFuture, which is also handed to the ResponseCallback sent with the request.
 */
package com.google.android.ads;

import android.os.RemoteException;

final class ProxyCallAdapter implements FutureTransform {
    final ServiceRequest delegate;

    ProxyCallAdapter(GmsAssetServiceProxy proxyCall, ServiceRequest cache) {
        this.delegate = cache;
    }

    @Override
    public final ResultFuture apply(Object obj) throws RemoteException {
        CancelableFuture future = new CancelableFuture();
        ((RemoteService) obj).submit(this.delegate, new ResponseCallback(this, future));
        return future;
    }
}
