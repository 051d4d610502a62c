// Stand-in for the Google Mobile Ads SDK's internal configuration type u36 (obfuscated, not served); sw5 only passes it on.
package com.google.android.tz;

public class u36 {
}
