// Stand-in for the Google Mobile Ads SDK's internal futures helper `pa` (a short name from the app's own build, not served); ResponseParser calls i, which wraps a value that is already there.
package com.google.android.gms.internal.ads;

import com.google.android.ads.FutureResult;

public final class pa {
    public static FutureResult i(Object value) {
        return new FutureResult(value);
    }
}
