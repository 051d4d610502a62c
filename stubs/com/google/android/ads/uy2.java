// Stand-in for the Google Mobile Ads SDK's internal request type uy2 (obfuscated, not served); fz2 only passes it on.
package com.google.android.ads;

public class uy2 {
}
