// Stand-in for the Google Mobile Ads SDK's internal class `t5` (a short name from the app's own build, not served); GcacheInfoTask only reads its field A.
package com.google.android.gms.internal.ads;

public final class t5 {
    public static int A;
}
