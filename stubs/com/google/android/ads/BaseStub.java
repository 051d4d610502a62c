// Stand-in for the Google Mobile Ads SDK's internal Binder stub base (not served) that WorkManagerUtilStub extends: it hands each transaction to dispatchTransaction.
package com.google.android.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BaseStub extends Binder implements IInterface {
    protected BaseStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    protected abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return dispatchTransaction(code, data, reply, flags) || super.onTransact(code, data, reply, flags);
    }
}
