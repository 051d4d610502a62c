// Stand-in for media3's private FlacReader.FlacOggSeeker (seeks with the FLAC seek table), which VorbisReader builds; only what VorbisReader calls.
package com.google.android.ads;

import androidx.media3.extractor.FlacStreamMetadata;

final class StreamSeeker {
    final FlacStreamMetadata streamMetadata;
    final FlacStreamMetadata.SeekTable seekTable;
    long firstFrameOffset = -1;

    StreamSeeker(FlacStreamMetadata streamMetadata, FlacStreamMetadata.SeekTable seekTable) {
        this.streamMetadata = streamMetadata;
        this.seekTable = seekTable;
    }

    void setStartPosition(long firstFrameOffset) {
        this.firstFrameOffset = firstFrameOffset;
    }
}
