/*
 * Wraps a media3 Timeline and swaps uids so callers see fixed values. The ad media uid appears as
 * PLACEHOLDER_UID on periods, and the stored window uid appears as SINGLE_WINDOW_UID on windows.
 * Lookups by PLACEHOLDER_UID are mapped back to the real uid before they reach the wrapped
 * timeline, so a uid read from this class finds its period index again. copyWithTimeline keeps the
 * same uid pair when the underlying timeline is replaced.
 */
package com.google.android.ads;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.source.ForwardingTimeline;
import androidx.media3.exoplayer.source.MaskingMediaSource;

final class PlaceholderTimeline extends ForwardingTimeline {
    public static final Object PLACEHOLDER_UID = new Object();
    private final Object adMediaUid;
    private final Object placeholderWindowUid;

    private PlaceholderTimeline(Timeline timeline, Object placeholderWindowUid, Object adMediaUid) {
        super(timeline);
        this.placeholderWindowUid = placeholderWindowUid;
        this.adMediaUid = adMediaUid;
    }

    public static PlaceholderTimeline createPlaceholder(MediaItem mediaEntry) {
        // The real uids equal the placeholder ones here, so the swaps leave every uid as is until
        // copyWithTimeline supplies a real timeline.
        return new PlaceholderTimeline(new MaskingMediaSource.PlaceholderTimeline(mediaEntry), Timeline.Window.SINGLE_WINDOW_UID, PLACEHOLDER_UID);
    }

    public static PlaceholderTimeline createWithTimeline(Timeline timeline, Object placeholderWindowUid, Object adMediaUid) {
        return new PlaceholderTimeline(timeline, placeholderWindowUid, adMediaUid);
    }

    static Object getAdMediaUid(PlaceholderTimeline timeline) {
        return timeline.adMediaUid;
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        Timeline timeline = this.timeline;
        // When adMediaUid is null, PLACEHOLDER_UID is passed to the wrapped timeline unchanged.
        if (PLACEHOLDER_UID.equals(uid) && this.adMediaUid != null) uid = this.adMediaUid;

        return timeline.getIndexOfPeriod(uid);
    }

    @Override
    public final Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean w) {
        timeline.getPeriod(periodIndex, period, w);
        // The swap happens only when ids were requested, because media3 fills period.uid only in
        // that case.
        if (Util.areEqual(period.uid, this.adMediaUid) && w) {
            period.uid = PLACEHOLDER_UID;
        }
        return period;
    }

    @Override
    public final Timeline.Window getWindow(int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
        timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
        if (Util.areEqual(window.uid, this.placeholderWindowUid)) {
            window.uid = Timeline.Window.SINGLE_WINDOW_UID;
        }
        return window;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        Object uid = timeline.getUidOfPeriod(periodIndex);
        // Matches the swap in getPeriod, so both ways of reading a period's uid agree.
        return Util.areEqual(uid, this.adMediaUid) ? PLACEHOLDER_UID : uid;
    }

    public final PlaceholderTimeline copyWithTimeline(Timeline timeline) {
        return new PlaceholderTimeline(timeline, this.placeholderWindowUid, this.adMediaUid);
    }
}
