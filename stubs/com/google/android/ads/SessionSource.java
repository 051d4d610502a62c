// Stand-in for the Google Mobile Ads SDK's internal session source (not served); only what SessionIdSupplier calls.
package com.google.android.ads;

public interface SessionSource {
    String getSessionId();
}
