// Stand-in for the Google Mobile Ads SDK's internal Parcel helpers (not served); only what WorkManagerUtilStub calls.
package com.google.android.ads;

import android.os.BadParcelableException;
import android.os.Parcel;

final class ParcelHelper {
    static void enforceNoDataAvail(Parcel parcel) {
        int left = parcel.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }

    static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }
}
