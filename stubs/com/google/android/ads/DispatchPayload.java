// Stand-in for the Google Mobile Ads SDK's internal dispatch payload (not served); DeferredDispatchTask reads its target and data.
package com.google.android.ads;

public final class DispatchPayload {
    public final Object target;
    public final Object data;

    public DispatchPayload(Object target, Object data) {
        this.target = target;
        this.data = data;
    }
}
