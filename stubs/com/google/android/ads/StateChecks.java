// Stand-in for the Google Mobile Ads SDK's internal state checks (not served); only what ClientCallTask calls.
package com.google.android.ads;

final class StateChecks {
    static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new IllegalStateException();
        }
        return value;
    }
}
