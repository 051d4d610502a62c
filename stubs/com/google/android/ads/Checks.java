// Stand-in for the Google Mobile Ads SDK's internal null checks of provided values (its shaded Dagger Preconditions, not served).
package com.google.android.ads;

final class Checks {
    static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
