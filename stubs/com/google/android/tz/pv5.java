// Stand-in for the Google Mobile Ads SDK's internal type pv5 (obfuscated, not served); sv5 only names it.
package com.google.android.tz;

public class pv5 {
}
