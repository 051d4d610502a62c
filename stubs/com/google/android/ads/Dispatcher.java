// Stand-in for the Google Mobile Ads SDK's internal dispatcher (not served); only what DeferredDispatchTask calls.
package com.google.android.ads;

public interface Dispatcher {
    void dispatch(Object target, Object data, DispatchListener listener, DispatchExtras extras);
}
