// Stand-in for the Google Mobile Ads SDK's internal listenable future (its shaded Guava ListenableFuture, not served).
package com.google.android.ads;

import java.util.concurrent.Future;

public interface ResultFuture extends Future<Object> {
}
