// Stand-in for the Google Mobile Ads SDK's internal configuration type n46 (obfuscated, not served); fz5 only passes it on.
package com.google.android.ads;

public class n46 {
}
