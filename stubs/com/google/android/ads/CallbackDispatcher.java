// Stand-in for the Google Mobile Ads SDK's internal callback dispatcher (not served); only what CallbackRunnable calls.
package com.google.android.ads;

public interface CallbackDispatcher {
    void dispatch(Object result, PendingCallback callback);
}
