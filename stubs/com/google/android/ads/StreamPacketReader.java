// Stand-in for media3's package-private ogg StreamReader, which VorbisReader (a copy of media3's FlacReader) extends; only the members VorbisReader uses.
package com.google.android.ads;

import androidx.media3.common.util.ParsableByteArray;

abstract class StreamPacketReader {
    SetupData setupData = new SetupData();

    protected void reset(boolean headerData) {
        if (headerData) {
            setupData = new SetupData();
        }
    }

    protected abstract long preparePayload(ParsableByteArray packet);

    protected abstract boolean readHeaders(ParsableByteArray packet, long position, SetupData setupData);
}
