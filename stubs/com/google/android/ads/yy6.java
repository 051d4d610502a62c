// Stand-in for the Google Mobile Ads SDK's internal type yy6 (obfuscated, not served); fz6 only casts to it.
package com.google.android.ads;

public class yy6 {
}
