/*
 * Contract for an extractor-like reader: init takes a DataReader, a URI, a header map, start and
 * end times in microseconds and an ExtractorOutput and may throw zzui, while read takes a
 * PositionHolder and returns an int.
 */
package com.google.android.ads;

import android.net.Uri;

import com.google.android.gms.internal.ads.zzui;

import java.io.IOException;
import java.util.Map;
import androidx.media3.common.DataReader;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;

public interface ContainerExtractor {

  void init(
      DataReader trackOutputProvider,
      Uri uri,
      Map httpRequestHeaders,
      long chunkStartTimeUs,
      long chunkEndTimeUs,
      ExtractorOutput segmentIndexConsumer)
      throws zzui;

  long getDurationUs();

  void seek(long position, long timeUs);

  int read(PositionHolder input) throws IOException;

  void reset();

  void release();
}
