// Stand-in for the Google Mobile Ads SDK's internal type ru4 (obfuscated, not served) that su4 builds from an rs4 and a ws4.
package com.google.android.tz;

public class ru4 {
    final rs4 first;
    final ws4 second;

    public ru4(rs4 first, ws4 second) {
        this.first = first;
        this.second = second;
    }
}
