// Stand-in for the Google Mobile Ads SDK's internal Parcel helper ml2 (obfuscated, not served); only what fz3 calls.
package com.google.android.ads;

import android.os.IInterface;
import android.os.Parcel;

final class ml2 {
    static void g(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
