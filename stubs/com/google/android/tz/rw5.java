// Stand-in for the Google Mobile Ads SDK's internal type rw5 (obfuscated, not served) that sw5 builds from a u36.
package com.google.android.tz;

public class rw5 {
    final u36 configuration;

    public rw5(u36 configuration) {
        this.configuration = configuration;
    }
}
