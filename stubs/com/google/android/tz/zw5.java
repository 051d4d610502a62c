// Stand-in for the Google Mobile Ads SDK's internal type zw5 (obfuscated, not served); sv5 only names it.
package com.google.android.tz;

public class zw5 {
}
