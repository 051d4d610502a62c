/*
 * Reads DVB subtitle PES packets from an MPEG-TS stream and copies each packet's body, byte for
 * byte, to one track per subtitle info. createTracks must run first to fill the outputs array.
 * packetStarted arms the reader, consume checks two header bytes and then forwards the data, and
 * packetFinished commits one sample. A header mismatch, seek or packetFinished clears started, so
 * no further data from that packet is written.
 */
package com.google.android.ads;

import java.util.Collections;
import java.util.List;
import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.ts.ElementaryStreamReader;
import androidx.media3.extractor.ts.TsPayloadReader;

public final class DvbSubtitleReader implements ElementaryStreamReader {
    private final TrackOutput[] outputs;
    private long timeUs;
    private boolean started;
    /**
     * Holds one TsPayloadReader.DvbSubtitleInfo per track, and its size fixes the number of
     * outputs.
     */
    private final List subtitleInfos;
    /**
     * Counts the header bytes still to check in the current packet: 2, then 1, then 0 once the
     * header is through.
     */
    private int remainingFields;
    private int sampleSize;
    
    public DvbSubtitleReader(final List subtitleInfos) {
        this.subtitleInfos = subtitleInfos;
        this.outputs = new TrackOutput[subtitleInfos.size()];
        // This sentinel means no timestamp is known. packetFinished writes no sample metadata
        // while timeUs holds it.
        this.timeUs = -9223372036854775807L;
    }
    
    /**
     * With no bytes left, returns false without counting, so the same check runs again on the next
     * consume. A mismatching byte clears started, which drops the rest of the packet.
     */
    private final boolean validateHeaderByte(final ParsableByteArray data, final int n) {
        if (data.bytesLeft() == 0) {
            return false;
        }
        if (data.readUnsignedByte() != n) {
            this.started = false;
        }
        --this.remainingFields;
        return this.started;
    }
    
    @Override
    public final void consume(final ParsableByteArray data) {
        if (!this.started) {
            return;
        }
        // Example: a packet whose body starts 32, 0, a, b passes both checks in one call, leaving
        // remainingFields at 0. The bytes a and b are then forwarded.
        if (this.remainingFields == 2 && !this.validateHeaderByte(data, 32)) {
            return;
        }
        if (this.remainingFields == 1 && !this.validateHeaderByte(data, 0)) {
            return;
        }
        final int k = data.getPosition();
        final int i = data.bytesLeft();
        final TrackOutput[] outputs = this.outputs;
        for (int length = outputs.length, j = 0; j < length; ++j) {
            final TrackOutput output = outputs[j];
            // Every output must see the same bytes, so the position is rewound before each
            // sampleData call, which advances it.
            data.setPosition(k);
            output.sampleData(data, i);
        }
        // Accumulates across consume calls, so the committed sample covers the whole packet body
        // after the two header bytes.
        this.sampleSize += i;
    }
    
    @Override
    public final void seek() {
        this.started = false;
        this.timeUs = -9223372036854775807L;
    }
    
    @Override
    public final void packetFinished(boolean isEndOfInput) {
        if (!this.started) {
            return;
        }
        if (this.timeUs != -9223372036854775807L) {
            for (final TrackOutput output : this.outputs) {
                // Writes one sample per track at the packet's time, sized to the bytes forwarded
                // since packetStarted.
                output.sampleMetadata(this.timeUs, 1, this.sampleSize, 0, null);
            }
        }
        this.started = false;
    }
    
    @Override
    public final void createTracks(final ExtractorOutput extractorOutput, final TsPayloadReader.TrackIdGenerator idGenerator) {
        for (int i = 0; i < this.outputs.length; ++i) {
            final TsPayloadReader.DvbSubtitleInfo subtitleInfo = (TsPayloadReader.DvbSubtitleInfo) this.subtitleInfos.get(i);
            // Each subtitle gets its own newly generated track and format ids, with the info's
            // initialization data and language.
            idGenerator.generateNewId();
            final TrackOutput output = extractorOutput.track(idGenerator.getTrackId(), 3);
            final Format.Builder formatBuilder = new Format.Builder();
            formatBuilder.setId(idGenerator.getFormatId());
            formatBuilder.setSampleMimeType("application/dvbsubs");
            formatBuilder.setInitializationData(Collections.singletonList(subtitleInfo.initializationData));
            formatBuilder.setLanguage(subtitleInfo.language);
            output.format(formatBuilder.build());
            this.outputs[i] = output;
        }
    }
    
    @Override
    public final void packetStarted(final long timeUs, final int n) {
        // Packets without bit 4 of the flags set are ignored and leave the reader's state
        // unchanged.
        if ((n & 0x4) == 0x0) {
            return;
        }
        this.started = true;
        // An unset time keeps the previous timeUs, so a packet without a timestamp reuses the last
        // known one.
        if (timeUs != -9223372036854775807L) {
            this.timeUs = timeUs;
        }
        this.sampleSize = 0;
        this.remainingFields = 2;
    }
}
