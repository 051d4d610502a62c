/*
 * Wraps a SampleStream for a clipped media period. While the parent has a pending reset, it
 * reports nothing read and not ready. Once a buffer reaches the parent's end time, it replaces
 * that buffer with an end-of-stream marker and keeps returning end of stream until resetSentEos is
 * called. When a format is read, encoder padding is kept only if the period has no end clip.
 */
package com.google.android.ads;

import java.io.IOException;
import androidx.media3.common.Format;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.source.SampleStream;

final class SampleStreamWrapper implements SampleStream {
    final  ClippedMediaPeriod parent;
    public final SampleStream stream;
    private boolean sentEos;

    public SampleStreamWrapper(ClippedMediaPeriod mediaPeriod, SampleStream stream) {
        this.parent = mediaPeriod;
        this.stream = stream;
    }

    @Override
    public final int skipData(long positionUs) {
        if (parent.hasPendingReset()) {
            // -3 is media3's nothing-read result, so the player retries after the reset instead of
            // consuming data.
            return -3;
        }
        return this.stream.skipData(positionUs);
    }

    @Override
    public final boolean isReady() {
        return !parent.hasPendingReset() && this.stream.isReady();
    }

    @Override
    public final void maybeThrowError() throws IOException {
        this.stream.maybeThrowError();
    }

    @Override
    public final int readData(FormatHolder formatHolder, DecoderInputBuffer input, int readFlags) {
        if (this.parent.hasPendingReset()) {
            return -3;
        }
        // After end of stream has been sent, each later read returns an empty buffer flagged end
        // of stream (-4 buffer read, flag 4).
        if (this.sentEos) {
            input.addFlag(4);
            return -4;
        }
        int readData = this.stream.readData(formatHolder, input, readFlags);
        if (readData == -5) {
            Format format = formatHolder.format;
            format.getClass();
            int i = format.encoderDelay;
            int i2 = 0;
            if (i != 0 || format.encoderPadding != 0) {
                // Long.MIN_VALUE in endUs means no end clip, so trailing padding is kept. With an
                // end clip, padding becomes 0. For example, delay 576 and padding 1000 with endUs
                // set rebuilds the format as delay 576 and padding 0.
                if (this.parent.endUs == Long.MIN_VALUE) {
                    i2 = format.encoderPadding;
                }
                Format.Builder builder = format.buildUpon();
                builder.setEncoderDelay(i);
                builder.setEncoderPadding(i2);
                formatHolder.format = builder.build();
                return -5;
            }
            return -5;
        }
        ClippedMediaPeriod mediaPeriod = this.parent;
        long j = mediaPeriod.endUs;
        // The result passes through unless the period is clipped and one of two cases holds.
        // Either a read buffer's time is at or past endUs, or nothing was read while the parent's
        // buffered position is end of source and no keys are awaited.
        if (j == Long.MIN_VALUE || ((readData != -4 || input.timeUs < j) && (readData != -3 || mediaPeriod.getBufferedPositionUs() != Long.MIN_VALUE || input.waitingForKeys))) {
            return readData;
        }
        // The cleared buffer turns into the end-of-stream marker, and sentEos makes later reads
        // return it again.
        input.clear();
        input.addFlag(4);
        this.sentEos = true;
        return -4;
    }

    public final void resetSentEos() {
        this.sentEos = false;
    }
}
