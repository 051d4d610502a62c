// Stand-in for the package-private view of media3's ClippingMediaPeriod (its end position and pending initial discontinuity) that SampleStreamWrapper reads.
package com.google.android.ads;

abstract class ClippedMediaPeriod {
    long endUs;

    abstract boolean hasPendingReset();

    abstract long getBufferedPositionUs();
}
