// Stand-in for the Google Mobile Ads SDK's internal interface nh6 (obfuscated, not served) that sv4 implements.
package com.google.android.tz;

public interface nh6 {
}
