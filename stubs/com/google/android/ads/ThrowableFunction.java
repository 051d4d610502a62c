// Stand-in for the Google Mobile Ads SDK's internal function over a Throwable that ErrorLoggingFunction implements (not served).
package com.google.android.ads;

public interface ThrowableFunction {
    Object apply(Object throwable);
}
