// Stand-in for the Google Mobile Ads SDK's internal asynchronous transform (its shaded Guava AsyncFunction, not served).
package com.google.android.ads;

public interface FutureTransform {
    ResultFuture apply(Object input) throws Exception;
}
