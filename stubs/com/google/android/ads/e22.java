// Stand-in for the Google Mobile Ads SDK's internal type e22 (obfuscated, not served); fz6 only names it.
package com.google.android.ads;

public class e22 {
}
