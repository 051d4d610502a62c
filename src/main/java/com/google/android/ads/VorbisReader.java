/*
 * Stream packet reader that parses FLAC-structured headers and frames with media3's FLAC helpers.
 * readHeaders builds stream metadata and the output format from the first packet, folds a later
 * seek-table packet into the metadata and a StreamSeeker, and on the first frame packet hands over
 * the seeker and returns false. preparePayload returns each frame packet's sample count, or -1 for
 * any other packet. reset with a true flag discards the metadata and seeker, so the next packets
 * are parsed as headers again.
 */
package com.google.android.ads;

import java.util.Arrays;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.FlacFrameReader;
import androidx.media3.extractor.FlacMetadataReader;
import androidx.media3.extractor.FlacStreamMetadata;

/* package */ final class VorbisReader extends StreamPacketReader {

  private FlacStreamMetadata setupHeader;
  private StreamSeeker seeker;

  private static boolean isDataPacket(byte[] data) {
    // A first byte of 0xFF, which is -1 as a signed byte, marks a frame packet.
    return data[0] == -1;
  }

  @Override
  protected long preparePayload(ParsableByteArray packet) {
    if (isDataPacket(packet.getData())) {
      // The high four bits of the third byte select the block-size key; for example, a third byte
      // of 0xC9 gives 12.
      int packetBlockNumber = (packet.getData()[2] & 0xFF) >> 4;
      int samplesInBuffer;
      // Block numbers 6 and 7 carry extra header bytes and an encoded number to skip.
      if (packetBlockNumber == 6 || packetBlockNumber == 7) {
        packet.skipBytes(4);
        packet.readUtf8EncodedLong();
      }
      samplesInBuffer = FlacFrameReader.readFrameBlockSizeSamplesFromKey(packet, packetBlockNumber);
      // Rewinds so the packet is read again from its start after this size probe.
      packet.setPosition(0);

      return samplesInBuffer;
    }

    return -1;
  }

  @Override
  protected void reset(boolean resetOccurred) {
    super.reset(resetOccurred);
    if (resetOccurred) {
      setupHeader = null;
      seeker = null;
    }
  }

  @EnsuresNonNullIf(expression = "#3.format", result = false)
  @Override
  protected boolean readHeaders(ParsableByteArray packet, long position, SetupData setupData) {
    byte[] data = packet.getData();
    if (setupHeader == null) {
      // Metadata is parsed from offset 17 of the first packet, and the format is built from bytes
      // 9 up to the limit; the format must be set here because a frame packet later requires it.
      setupHeader = new FlacStreamMetadata(data, 17);
      setupData.format =
          setupHeader.getFormat(Arrays.copyOfRange(data, 9, packet.limit()), null);
      return true;
    }

    byte packetType = data[0];
    // The low seven bits give the metadata block type, and type 3 is read as a seek table.
    if ((packetType & 0x7F) == 3) {
      FlacStreamMetadata.SeekTable vorbisIo = FlacMetadataReader.readSeekTableMetadataBlock(packet);
      setupHeader = setupHeader.copyWithSeekTable(vorbisIo);
      seeker = new StreamSeeker(setupHeader, vorbisIo);
      return true;
    } else if (isDataPacket(data)) {
      // Without a seek-table packet, no seeker is handed over.
      if (seeker != null) {
        seeker.setStartPosition(position);
        setupData.seeker = seeker;
      }
      // Throws NullPointerException if no format was set, which the annotation ties to the false
      // return.
      setupData.format.getClass();
      return false;
    } else {
      return true;
    }
  }
}
