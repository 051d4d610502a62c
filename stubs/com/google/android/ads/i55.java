// Stand-in for the Google Mobile Ads SDK's internal error type i55 (obfuscated, not served); g03 only names the type.
package com.google.android.ads;

public class i55 {
}
