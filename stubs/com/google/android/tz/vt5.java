// Stand-in for the Google Mobile Ads SDK's internal type vt5 (obfuscated, not served) that st5 builds from a String.
package com.google.android.tz;

public class vt5 {
    final String value;

    public vt5(String value) {
        this.value = value;
    }
}
