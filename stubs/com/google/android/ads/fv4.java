// Stand-in for the Google Mobile Ads SDK's internal interface fv4 (obfuscated, not served) that fz6 implements.
package com.google.android.ads;

public interface fv4 {
    void a(Object obj, e22 extra);
}
