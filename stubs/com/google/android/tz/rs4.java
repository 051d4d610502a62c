// Stand-in for the Google Mobile Ads SDK's internal type rs4 (obfuscated, not served); su4 only passes it on.
package com.google.android.tz;

public class rs4 {
}
