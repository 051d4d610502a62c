// Stand-in for the Google Mobile Ads SDK's internal image-ad response gx3 (obfuscated, not served); sv4 only casts to it.
package com.google.android.tz;

public class gx3 {
}
