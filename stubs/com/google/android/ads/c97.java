// Stand-in for the Google Mobile Ads SDK's internal response type c97 (obfuscated, not served); g07 only passes it on.
package com.google.android.ads;

public class c97 {
}
