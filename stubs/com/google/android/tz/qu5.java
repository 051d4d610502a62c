// Stand-in for the Google Mobile Ads SDK's internal value source qu5 (obfuscated, not served); only what su5 calls.
package com.google.android.tz;

public interface qu5 {
    Integer a();
}
