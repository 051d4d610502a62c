// Stand-in for the Google Mobile Ads SDK's internal IMeasurementManager interface hz3 (obfuscated, not served) that fz3 implements.
package com.google.android.ads;

public interface hz3 {
    void S5(x80 obj, ez3 callback);
}
