// Stand-in for the Google Mobile Ads SDK's internal exception zzekr (not served), with the (error code, message) constructor sv4 calls.
package com.google.android.gms.internal.ads;

public class zzekr extends Exception {
    public final int errorCode;

    public zzekr(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
