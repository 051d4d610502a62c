// Stand-in for the Google Mobile Ads SDK's internal timing recorder (not served); only what AbstractTimedCall calls.
package com.google.android.ads;

public interface TimingRecorder {
    void record(int eventCode, int minDuration, long durationMicros, Object extra1, Object extra2);
}
