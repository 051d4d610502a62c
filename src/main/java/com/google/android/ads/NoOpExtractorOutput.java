/*
 * Media3 extractor output that discards everything: each track request gets a fresh
 * DiscardingTrackOutput, and seek maps and end of tracks are ignored.
 */
package com.google.android.ads;

import androidx.media3.extractor.DiscardingTrackOutput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;

public final class NoOpExtractorOutput implements ExtractorOutput {
    @Override
    public final void endTracks() {
    }

    @Override
    public final void seekMap(SeekMap seekMap) {
    }

    @Override
    public final TrackOutput track(int id, int type) {
        return new DiscardingTrackOutput();
    }
}
