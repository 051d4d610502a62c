/*
 * Sends the ad-metadata-changed callback across a Binder to a remote listener as transaction code
 * 1, using the parcel from obtainParcel.
 */
package com.google.android.ads;

import android.os.IBinder;

public final class AdMetadataListenerProxy extends RemoteProxyBase implements AdMetadataChangedListener
{
    AdMetadataListenerProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
    }
    
    @Override
    public final void onAdMetadataChanged() {
        this.sendTransaction(1, this.obtainParcel());
    }
}
