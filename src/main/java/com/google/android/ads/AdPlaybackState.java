/*
 * Immutable ad playback description held as parallel arrays of per-slot states, URIs and durations
 * in microseconds, plus a group count. New instances come only from the public constructor, which
 * starts with empty arrays and a count of -1, and from withAdCount, which copies and grows the
 * arrays; no method changes an existing instance. getNextIndex scans the states array, and equals
 * and hashCode cover the count and the three arrays.
 */
package com.google.android.ads;

import android.net.Uri;

import java.util.Arrays;
import androidx.media3.common.util.Assertions;

public final class AdPlaybackState {

    public static final ObjectCreator NONE = AdPlaybackStateCreator.INSTANCE;

    public final int adGroupCount;

    public final long adGroupTimeUs;

    public final long contentResumeOffsetUs;

    public final long[] durationsUs;

    public final boolean isLive;

    public final int[] states;

    public final Uri[] uris;

    public AdPlaybackState(long j) {
        this(0L, -1, new int[0], new Uri[0], new long[0], 0L, false);
    }

    private AdPlaybackState(long j, int i, int[] iArr, Uri[] uriArr, long[] jArr, long j2, boolean z) {
        // States and URIs must have equal length; withAdCount keeps this by sizing both arrays to
        // the same max.
        Assertions.checkArgument(iArr.length == uriArr.length);
        this.adGroupTimeUs = 0L;
        this.adGroupCount = i;
        this.states = iArr;
        this.uris = uriArr;
        this.durationsUs = jArr;
        this.contentResumeOffsetUs = 0L;
        this.isLive = false;
    }

    // Returns the first index after i whose state is 0 or 1, or the number of states.
    public final int getNextIndex(int i) {
        // Starts one past i, so getNextIndex(-1) scans from 0; with states {2, 0, 3} it skips
        // index 0 and returns 1.
        int i2 = i + 1;
        while (true) {
            int[] iArr = this.states;
            if (i2 < iArr.length && iArr[i2] != 0 && iArr[i2] != 1) {
                i2++;
            } else {
                return i2;
            }
        }
    }

    public final AdPlaybackState withAdCount(int i) {
        int[] iArr = this.states;
        int length = iArr.length;
        // Arrays only grow: with 2 states, withAdCount(4) gives [s0, s1, 0, 0] and two trailing
        // null URIs, while withAdCount(1) keeps both slots but sets the count to 1.
        int max = Math.max(i, length);
        int[] copyOf = Arrays.copyOf(iArr, max);
        Arrays.fill(copyOf, length, max, 0);
        long[] jArr = this.durationsUs;
        int length2 = jArr.length;
        int max2 = Math.max(i, length2);
        long[] copyOf2 = Arrays.copyOf(jArr, max2);
        // New slots from the old length up to max get Long.MIN_VALUE + 1.
        Arrays.fill(copyOf2, length2, max2, -9223372036854775807L);
        Uri[] copyOf3 = Arrays.copyOf(this.uris, max);
        return new AdPlaybackState(0L, i, copyOf, copyOf3, copyOf2, 0L, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && AdPlaybackState.class == obj.getClass()) {
            AdPlaybackState that = (AdPlaybackState) obj;
            if (this.adGroupCount == that.adGroupCount && Arrays.equals(this.uris, that.uris) && Arrays.equals(this.states, that.states) && Arrays.equals(this.durationsUs, that.durationsUs)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ((((((this.adGroupCount * 961) + Arrays.hashCode(this.uris)) * 31) + Arrays.hashCode(this.states)) * 31) + Arrays.hashCode(this.durationsUs)) * 961;
    }
}
