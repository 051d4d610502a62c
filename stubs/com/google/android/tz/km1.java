// Stand-in for the Google Mobile Ads SDK's internal item type km1 (obfuscated, not served); sw1 only names it.
package com.google.android.tz;

public class km1 {
}
