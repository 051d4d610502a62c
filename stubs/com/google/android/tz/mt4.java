// Stand-in for the Google Mobile Ads SDK's internal provider mt4 (obfuscated, not served); only what su4 calls.
package com.google.android.tz;

public interface mt4 extends kv6 {
    rs4 b();
}
