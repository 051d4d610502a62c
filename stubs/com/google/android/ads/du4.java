// Stand-in for the Google Mobile Ads SDK's internal listener event du4 (obfuscated, not served) that g07 implements.
package com.google.android.ads;

public interface du4 {
    void zza(Object listener);
}
