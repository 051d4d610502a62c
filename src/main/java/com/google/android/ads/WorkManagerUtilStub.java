/*
 * Binder stub for the IWorkManagerUtil interface that decodes incoming transactions by code and
 * forwards them to the subclass. Code 1 reads a wrapper and two strings in that order, calls
 * scheduleWork, and writes no-exception plus the boolean result. Code 2 reads a wrapper, calls
 * initializeWork, and writes no-exception. Any other code returns false, leaving it unhandled.
 */
package com.google.android.ads;

import android.os.Parcel;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class WorkManagerUtilStub extends BaseStub implements WorkManagerUtil {
    public WorkManagerUtilStub() {
        super("com.google.android.gms.ads.internal.util.IWorkManagerUtil");
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
            ParcelHelper.enforceNoDataAvail(parcel);
            initializeWork(wrapper);
            parcel2.writeNoException();
        } else {
            IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
            String readString = parcel.readString();
            String readString2 = parcel.readString();
            ParcelHelper.enforceNoDataAvail(parcel);
            boolean scheduled = scheduleWork(wrapper, readString, readString2);
            parcel2.writeNoException();
            ParcelHelper.writeBoolean(parcel2, scheduled);
        }
        return true;
    }
}
