// Stand-in for the Google Mobile Ads SDK's internal function interface qf6 (obfuscated, not served) that st5 implements.
package com.google.android.tz;

public interface qf6 {
    Object apply(Object input);
}
