// Stand-in for the Google Mobile Ads SDK's internal asynchronous transform that ResponseParser implements (not served).
package com.google.android.ads;

import java.io.IOException;

public interface AsyncTransform {
    FutureResult apply(Object input) throws IOException;
}
