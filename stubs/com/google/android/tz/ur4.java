// Stand-in for the Google Mobile Ads SDK's internal provider ur4 (obfuscated, not served); only what su4 calls.
package com.google.android.tz;

public interface ur4 extends kv6 {
    @Override
    ws4 a();
}
