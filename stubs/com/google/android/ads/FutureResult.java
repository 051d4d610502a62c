// Stand-in for the Google Mobile Ads SDK's internal future result (not served): a value already there.
package com.google.android.ads;

public class FutureResult {
    public final Object value;

    public FutureResult(Object value) {
        this.value = value;
    }
}
