// Stand-in for the Google Mobile Ads SDK's internal provider kv6 (obfuscated, not served; a shaded Dagger Provider); only what sw5 and su6 use.
package com.google.android.tz;

public interface kv6 {
    Object a();
}
