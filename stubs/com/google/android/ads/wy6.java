// Stand-in for the Google Mobile Ads SDK's internal request type wy6 (obfuscated, not served); g07 only passes it on.
package com.google.android.ads;

public class wy6 {
}
