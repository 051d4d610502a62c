// Stand-in for the Google Mobile Ads SDK's internal target interface s41 (obfuscated, not served) that sx implements.
package com.google.android.tz;

public interface s41<R> {
}
