/*
 * Finds the input position for a target timestamp in a pack-based stream. read peeks up to 20000
 * bytes from the current position without consuming them, scans for pack headers, converts each
 * pack's clock value through the TimestampConverter and compares it with the target. It returns a
 * found position when a pack lies within 100000 below the target or when the target falls between
 * two packs, overestimated when the first readable pack is already past the target, underestimated
 * with the last pack's time and end otherwise, and NO_RESULT when no clock value was read. seek
 * empties the buffer.
 */
package com.google.android.ads;

final class PsExtractor implements TimestampSeeker {
    private final ParsableBuffer buffer;
    private final TimestampConverter source;

    PsExtractor(TimestampConverter timestampConverter, PsSeekSupport seekSupport) {
        this.source = timestampConverter;
        this.buffer = new ParsableBuffer();
    }

    @Override
    public final void seek() {
        ParsableBuffer packetBuffer = this.buffer;
        byte[] emptyData = ByteUtils.EMPTY_BYTES;
        packetBuffer.resetToData(emptyData, 0);
    }

    @Override
    public final SeekResult read(StreamInput input, long targetTimestamp) {
        long inputPosition = input.getPosition();
        // The window is the smaller of 20000 bytes and what remains, so at position 95000 of a
        // 100000-byte input only 5000 bytes are searched.
        int bytesToSearch = (int) Math.min(20000L, input.getLength() - inputPosition);
        this.buffer.resetToSize(bytesToSearch);
        byte[] data = this.buffer.getData();
        ((BufferedStreamInput) input).peekFully(data, 0, bytesToSearch, false);
        ParsableBuffer packetBuffer = this.buffer;
        int endOfLastPackPosition = -1;
        // Long.MIN_VALUE + 1 marks that no pack time at or below the target has been seen yet.
        long lastScrTimeInRange = -9223372036854775807L;
        int lastScrPosition = -1;
        while (packetBuffer.bytesLeft() >= 4) {
            // Bytes are stepped over one at a time until a 4-byte word equals 442, which the code
            // treats as a pack header.
            if (PsUtils.peekIntAt(packetBuffer.getData(), packetBuffer.getPosition()) != 442) {
                packetBuffer.skipBytes(1);
                continue;
            }
            packetBuffer.skipBytes(4);
            long scrValue = ScrReader.readScrValueFromPack(packetBuffer);
            // A pack whose clock cannot be read is still skipped and moves the end position, but
            // never takes part in time comparisons.
            if (scrValue != -9223372036854775807L) {
                long scrTime = this.source.adjust(scrValue);
                if (scrTime > targetTimestamp) {
                    if (lastScrTimeInRange == -9223372036854775807L) {
                        return SeekResult.overestimated(scrTime, inputPosition);
                    }
                    // The previous pack was at or before the target and this one is past it, so
                    // the position recorded after the earlier pack's clock is returned.
                    return SeekResult.targetFound(inputPosition + lastScrPosition);
                }
                // Close enough: with target 500000 and scrTime 450000, 550000 is above 500000, so
                // the current position is returned.
                if (100000L + scrTime > targetTimestamp) {
                    return SeekResult.targetFound(inputPosition + packetBuffer.getPosition());
                }
                lastScrPosition = packetBuffer.getPosition();
                lastScrTimeInRange = scrTime;
            }
            // Skip to the end of the current pack
            int totalLimit = packetBuffer.limit();
            packSkipped:
            {
                incomplete:
                {
                    if (packetBuffer.bytesLeft() >= 10) {
                        packetBuffer.skipBytes(9);
                        // The low three bits of the byte after nine skipped bytes give the
                        // stuffing length, from 0 to 7.
                        int stuffingLength = packetBuffer.readUnsignedByte() & 7;
                        if (packetBuffer.bytesLeft() >= stuffingLength) {
                            packetBuffer.skipBytes(stuffingLength);
                            if (packetBuffer.bytesLeft() >= 4) {
                                // A header marked by 443 is skipped by its 16-bit length; if it
                                // runs past the window the pack counts as incomplete.
                                if (PsUtils.peekIntAt(packetBuffer.getData(), packetBuffer.getPosition()) == 443) {
                                    packetBuffer.skipBytes(4);
                                    int headerLength = packetBuffer.readUnsignedShort();
                                    if (packetBuffer.bytesLeft() < headerLength) {
                                        break incomplete;
                                    }
                                    packetBuffer.skipBytes(headerLength);
                                }
                                while (true) {
                                    if (packetBuffer.bytesLeft() < 4) {
                                        break packSkipped;
                                    }
                                    int startCode = PsUtils.peekIntAt(packetBuffer.getData(), packetBuffer.getPosition());
                                    // Packets follow until the next 442, a 441, or any word whose
                                    // upper three bytes are not 00 00 01; each is skipped by its
                                    // 16-bit length, clamped to the window end.
                                    if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                                        break packSkipped;
                                    }
                                    packetBuffer.skipBytes(4);
                                    if (packetBuffer.bytesLeft() < 2) {
                                        break;
                                    }
                                    int packetLength = packetBuffer.readUnsignedShort();
                                    packetBuffer.setPosition(Math.min(packetBuffer.limit(), packetBuffer.getPosition() + packetLength));
                                }
                            }
                        }
                    }
                }
                // The pack does not fit into the searched data: move to its end
                packetBuffer.setPosition(totalLimit);
            }
            // Each pack, complete or cut off at the window end, moves the end position used for an
            // underestimated result.
            endOfLastPackPosition = packetBuffer.getPosition();
        }
        return lastScrTimeInRange != -9223372036854775807L
                ? SeekResult.underestimated(lastScrTimeInRange, inputPosition + endOfLastPackPosition)
                : SeekResult.NO_RESULT;
    }
}
