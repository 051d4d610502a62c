// Stand-in for the Google Mobile Ads SDK's internal provider interface xu6 (obfuscated, not served; a shaded Dagger Provider) that su5 and sw5 implement.
package com.google.android.tz;

public interface xu6 {
    Object a();
}
