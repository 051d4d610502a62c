/*
 * A binder proxy bound to the IMeasurementManager descriptor. S5 writes obj and then callback into
 * a parcel from E() and sends it to F0 with code 2.
 */
package com.google.android.ads;

import android.os.IBinder;
import android.os.Parcel;

public final class fz3 extends hl2 implements hz3 {
    fz3(IBinder binder) {
        super(binder, "com.google.android.gms.ads.measurement.IMeasurementManager");
    }

    @Override
    public final void S5(x80 obj, ez3 callback) {
        Parcel parcel = E();
        ml2.g(parcel, obj);
        ml2.g(parcel, callback);
        F0(2, parcel);
    }
}
