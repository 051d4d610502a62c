// Stand-in for the Google Mobile Ads SDK's internal provider interface xu6 (obfuscated, not served; a shaded Dagger Provider) that g04 implements.
package com.google.android.ads;

public interface xu6 {
    Object a();
}
