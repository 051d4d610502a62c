// Stand-in for the Google Mobile Ads SDK's internal configuration type u36 (obfuscated, not served); fz5 only passes it on.
package com.google.android.ads;

public class u36 {
}
