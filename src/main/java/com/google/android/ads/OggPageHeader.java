/*
 * Parses one Ogg page header from an ExtractorInput by peeking, so the read position does not
 * move. populate fills the public fields, and skipToPageHeader first moves the read position to
 * the next capture pattern. The scratch buffer and lace array are reused across pages, and reset
 * clears the numeric fields first.
 */
package com.google.android.ads;

import androidx.media3.common.ParserException;

import java.io.EOFException;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorUtil;
import java.io.IOException;

final class OggPageHeader {
    public int bodySize;
    /**
     * Sized to 255 because the segment count is a single unsigned byte, so it can never exceed
     * 255.
     */
    public final int[] laceValues;
    public long granulePosition;
    public int type;
    public int headerSize;
    public int segmentCount;
    private final ParsableByteArray scratch;
    
    public OggPageHeader() {
        this.laceValues = new int[255];
        this.scratch = new ParsableByteArray(255);
    }
    
    public final void reset() {
        this.type = 0;
        this.granulePosition = 0L;
        this.segmentCount = 0;
        this.headerSize = 0;
        this.bodySize = 0;
    }
    
    /**
     * With quiet set, a short read or unsupported revision returns false instead of throwing. A
     * missing capture pattern returns false in both modes.
     */
    public final boolean populate(final ExtractorInput input, final boolean quiet) throws IOException {
        this.reset();
        this.scratch.reset(27);
        // 1332176723L is the "OggS" capture pattern
        if (!ExtractorUtil.peekFullyQuietly(input, this.scratch.getData(), 0, 27, quiet) || this.scratch.readUnsignedInt() != 1332176723L) {
            return false;
        }
        // Only stream structure revision 0 is accepted.
        if (this.scratch.readUnsignedByte() != 0) {
            if (quiet) {
                return false;
            }
            throw ParserException.createForUnsupportedContainerFeature("unsupported bit stream revision");
        }
        else {
            this.type = this.scratch.readUnsignedByte();
            this.granulePosition = this.scratch.readLittleEndianLong();
            // Three 32-bit little-endian fields are read past and not kept.
            this.scratch.readLittleEndianUnsignedInt();
            this.scratch.readLittleEndianUnsignedInt();
            this.scratch.readLittleEndianUnsignedInt();
            this.segmentCount = this.scratch.readUnsignedByte();
            // Example: a page with 3 segments has a 30-byte header.
            this.headerSize = this.segmentCount + 27;
            this.scratch.reset(this.segmentCount);
            if (!ExtractorUtil.peekFullyQuietly(input, this.scratch.getData(), 0, this.segmentCount, quiet)) {
                return false;
            }
            for (int i = 0; i < this.segmentCount; ++i) {
                this.laceValues[i] = this.scratch.readUnsignedByte();
                // The body size is the sum of the lace values. For example, laces 255, 255 and 10
                // give a body of 520 bytes.
                this.bodySize += this.laceValues[i];
            }
            return true;
        }
    }
    
    public final boolean skipToPageHeader(final ExtractorInput input, final long limit) throws IOException {
        // Requires no pending peeked bytes, because the scan peeks from the read position and then
        // skips one byte at a time.
        Assertions.checkArgument(input.getPosition() == input.getPeekPosition());
        this.scratch.reset(4);
        // The +4 keeps a full 4-byte pattern inside the limit, and a limit of -1 means the scan is
        // unbounded.
        while ((limit == -1L || input.getPosition() + 4L < limit) && ExtractorUtil.peekFullyQuietly(input, this.scratch.getData(), 0, 4, true)) {
            this.scratch.setPosition(0);
            if (this.scratch.readUnsignedInt() == 1332176723L) {
                input.resetPeekPosition();
                return true;
            }
            // On no match, moves the read position forward one byte and peeks again.
            input.skipFully(1, false);
        }
        // no page header found: move to the end of the input or the limit
        while ((limit == -1L || input.getPosition() < limit) && input.skip(1) != -1) {}
        return false;
    }
}
