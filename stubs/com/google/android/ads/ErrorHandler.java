// Stand-in for the Google Mobile Ads SDK's internal error handler that SafeRunnable reports to (not served); only what SafeRunnable calls.
package com.google.android.ads;

public interface ErrorHandler {
    void onError(Exception e);
}
