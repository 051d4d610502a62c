// Stand-in for the Google Mobile Ads SDK's internal settable future (its shaded Guava SettableFuture, not served); a CompletableFuture does the work.
package com.google.android.ads;

import java.util.concurrent.CompletableFuture;

public class CancelableFuture extends CompletableFuture<Object> implements ResultFuture {
}
