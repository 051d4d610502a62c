// Stand-in for the Google Mobile Ads SDK's internal session type s97 (obfuscated, not served); g07 only passes it on.
package com.google.android.ads;

public class s97 {
}
