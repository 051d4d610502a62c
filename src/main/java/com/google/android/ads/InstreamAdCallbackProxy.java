/*
 * Binder proxy for the instream ad callback interface named in the constructor: onComplete sends
 * transaction code 1, and onProgress sends code 2 carrying the progress int.
 */
package com.google.android.ads;

import android.os.IBinder;
import android.os.Parcel;

public final class InstreamAdCallbackProxy extends RemoteProxyBase implements ProgressListener {
    InstreamAdCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.instream.client.IInstreamAdCallback");
    }

    @Override
    public final void onComplete() {
        sendTransaction(1, obtainParcel());
    }

    @Override
    public final void onProgress(int i) {
        Parcel parcel = obtainParcel();
        parcel.writeInt(i);
        sendTransaction(2, parcel);
    }
}
