/*
 * A base binder proxy that stores the remote IBinder and its interface descriptor.
 */
package com.google.android.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class g12 implements IInterface {
    private final IBinder f;
    private final String g;

    protected g12(IBinder binder, String descriptor) {
        this.f = binder;
        this.g = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.f;
    }

    /**
     * Each request parcel begins with the descriptor token, which the receiving side checks before
     * reading arguments.
     */
    protected final Parcel B0() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.g);
        return parcel;
    }

    /**
     * Sends a synchronous transaction (flags 0) with the given code. The request parcel is
     * recycled in every case. On success the reply is returned positioned after the exception
     * header, and the caller must read it and recycle it. If transact or readException throws a
     * RuntimeException, the reply is recycled before the exception is rethrown.
     */
    protected final Parcel E(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.f.transact(code, parcel, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }
}
