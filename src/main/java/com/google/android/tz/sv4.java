/*
 * Returns the th6 captured at construction whenever the response is non-null; a null response
 * throws zzekr with code 1. The response only gates the call and never changes the returned value.
 */
package com.google.android.tz;

import com.google.android.gms.internal.ads.zzekr;

public final class sv4 implements nh6 {
    public final th6 a;

    public sv4(th6 webView) {
        this.a = webView;
    }

    public final th6 zza(Object obj) throws zzekr {
        th6 result;
        gx3 response = (gx3) obj;
        if (response != null) {
            result = a;
        } else {
            throw new zzekr(1, "Retrieve Web View from image ad response failed.");
        }
        return result;
    }
}
