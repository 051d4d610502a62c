// Stand-in for the Google Mobile Ads SDK's internal parcelable yv3 (obfuscated, not served) that sw3 reads.
package com.google.android.tz;

import android.os.Bundle;

public class yv3 {
    public final long a;
    public final long b;
    public final boolean c;
    public final String d;
    public final String e;
    public final String f;
    public final Bundle g;
    public final String h;

    public yv3(long a, long b, boolean c, String d, String e, String f, Bundle g, String h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
