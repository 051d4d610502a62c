// Stand-in for the Google Mobile Ads SDK's internal provider kv6 (obfuscated, not served; a shaded Dagger Provider); only what fz5 calls.
package com.google.android.ads;

public interface kv6 {
    Object a();
}
