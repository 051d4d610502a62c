// Stand-in for the Google Mobile Ads SDK's internal target that DelegatingCallback delivers to (not served).
package com.google.android.ads;

public interface ResultTarget {
    void deliver(SessionInfo record, OptionsHolder callback, CallbackOptions options);
}
