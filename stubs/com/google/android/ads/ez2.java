// Stand-in for the Google Mobile Ads SDK's internal request sender ez2 (obfuscated, not served); like the other ad stand-ins it sends nothing and says so.
package com.google.android.ads;

import android.content.Context;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class ez2 {
    public ez2(Context context) {
    }

    public Future c(uy2 request) {
        return CompletableFuture.failedFuture(new UnsupportedOperationException("no ads service"));
    }
}
