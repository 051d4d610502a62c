package com.google.android.ads;

public final class NoOpExtractorOutput implements MediaOutput {
    @Override
    public final void endTracks() {
    }

    @Override
    public final void seekMap(SeekIndex seekMap) {
    }

    @Override
    public final TrackSink track(int id, int type) {
        // Every call returns a new discarding sink. The id and type are ignored.
        return new DiscardingTrackSink();
    }
}
