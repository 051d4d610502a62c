// Stand-in for the Google Mobile Ads SDK's internal Binder object type x80 (obfuscated, not served) that fz3 writes into a parcel.
package com.google.android.ads;

import android.os.IInterface;

public interface x80 extends IInterface {
}
