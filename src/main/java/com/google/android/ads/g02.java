/*
 * A Parcelable value holding an int version code and two objects, a uj and a v02. The objects are
 * exposed through b and c. writeToParcel writes them as numbered fields 1 to 3, and j02 is the
 * CREATOR that reads them back.
 */
package com.google.android.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class g02 extends y {
    public static final Parcelable.Creator<g02> CREATOR = new j02();
    final int f;
    private final uj g;
    private final v02 h;

    g02(int versionCode, uj first, v02 second) {
        this.f = versionCode;
        this.g = first;
        this.h = second;
    }

    public final uj b() {
        return this.g;
    }

    public final v02 c() {
        return this.h;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value from x81.a is given to x81.b after the three writes. Field ids 1, 2 and 3 must
        // stay as they are so existing parcels still match what j02 reads.
        int start = x81.a(parcel);
        x81.h(parcel, 1, this.f);
        x81.l(parcel, 2, this.g, flags, false);
        x81.l(parcel, 3, this.h, flags, false);
        x81.b(parcel, start);
    }
}
