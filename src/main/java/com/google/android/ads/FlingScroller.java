/*
 * Keeps a value derived by interpolate from a fixed start value and the elapsed, target, duration,
 * distance and friction fields. The constructor and both static mutators set fields and then
 * recompute value, so changes made through them refresh it.
 */
package com.google.android.ads;

import androidx.core.math.MathUtils;

public final class FlingScroller {
    private final long friction;
    private long target;

    final long minValue;

    final long startValue;

    long duration;

    private long elapsed;

    long distance;

    long value;

    protected FlingScroller(long j, long j2, long j3, long j4, long j5, long j6, long j7) {
        this.minValue = j;
        this.startValue = j2;
        this.elapsed = 0L;
        this.target = j4;
        this.duration = j5;
        this.distance = j6;
        this.friction = j7;
        this.value = interpolate(j2, 0L, j4, j5, j6, j7);
    }

    // Linear estimate between the bounds, adjusted and clamped below the upper bound.
    protected static long interpolate(long j, long j2, long j3, long j4, long j5, long j6) {
        // Degenerate ranges, where distance is at most one above duration or target at most one
        // above elapsed, return duration unchanged.
        if (j4 + 1 >= j5 || j2 + 1 >= j3) {
            return j4;
        }
        long j7 = (long) (((j5 - j4) / ((float) (j3 - j2))) * (j - j2));
        // Example: start 50, elapsed 0, target 100, duration 0, distance 1000, friction 10 gives a
        // step of 500, then 500 - 10 - 25 = 465, which lies inside [0, 999].
        return MathUtils.clamp((j4 + j7) - j6 - (j7 / 20L), j4, j5 - 1);
    }

    static void retarget(FlingScroller scroller, long target, long distance) {
        scroller.target = target;
        scroller.distance = distance;
        scroller.recompute();
    }

    static void restartWith(FlingScroller scroller, long elapsed, long duration) {
        scroller.elapsed = elapsed;
        scroller.duration = duration;
        scroller.recompute();
    }

    private final void recompute() {
        this.value = interpolate(this.startValue, this.elapsed, this.target, this.duration, this.distance, this.friction);
    }
}
