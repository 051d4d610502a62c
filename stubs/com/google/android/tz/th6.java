// Stand-in for the Google Mobile Ads SDK's internal web view type th6 (obfuscated, not served); sv4 only holds one.
package com.google.android.tz;

public interface th6 {
}
