// Stand-in for the Google Mobile Ads SDK's internal Binder callback type ez3 (obfuscated, not served) that fz3 writes into a parcel.
package com.google.android.ads;

import android.os.IInterface;

public interface ez3 extends IInterface {
}
