/*
 * Reads a local file as a media3 data source: open resolves the DataSpec URI to a path, opens it
 * read-only, seeks to the requested position and works out how many bytes may be read. read then
 * serves at most that many bytes, and close releases the file. Each IOException, SecurityException
 * or other RuntimeException raised while opening, seeking or reading is wrapped in zzfm with a
 * numeric code chosen by the kind of failure. The opened flag makes close call transferEnded only
 * after an open that reached transferStarted.
 */
package com.google.android.ads;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzfm;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSpec;

/** A {@link BaseDataSource} for reading local files. */
public final class FileDataSource extends BaseDataSource {


  private boolean opened;
  private Uri uri;
  private RandomAccessFile file;
  /**
   * Bytes left in the requested range; once it reaches 0, read returns -1.
   */
  private long bytesRemaining;

  public FileDataSource() {
    super(false);
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws zzfm {
    // A zero-length request returns 0 before the end of the range is checked.
    if (length == 0) {
      return 0;
    } else if (bytesRemaining == 0) {
      return -1;
    } else {
      int bytesRead;
      try {
        // Capped by bytesRemaining so a bounded request never reads past its length; for example,
        // with 100 bytes left and a length of 4096, at most 100 bytes are read.
        bytesRead =
            file.read(buffer, offset, (int) Math.min(bytesRemaining, length));
      } catch (IOException e) {
        throw new zzfm(e, 2000);
      }
      // Only positive counts are subtracted and reported; a -1 from the file is returned
      // unchanged.
      if (bytesRead > 0) {
        bytesRemaining -= bytesRead;
        bytesTransferred(bytesRead);
      }
      return bytesRead;
    }
  }

  @Override
  public Uri getUri() {
    return uri;
  }

  @Override
  public void close() throws zzfm {
    // Cleanup sits in finally, so even a failing close leaves the source closed and reports the
    // end of the transfer once.
    uri = null;
    try {
      if (file != null) {
        file.close();
      }
    } catch (IOException e) {
      throw new zzfm(e, 2000);
    } finally {
      file = null;
      if (opened) {
        opened = false;
        transferEnded();
      }
    }
  }

  @Override
  public long open(DataSpec dataSpec) throws zzfm {
    uri = dataSpec.uri;
    transferInitializing(dataSpec);

    String path;
    try {
      path = uri.getPath();
    } catch (SecurityException e) {
      throw new zzfm(e, 2006);
    } catch (RuntimeException e) {
      throw new zzfm(e, 2000);
    }
    // Throws NullPointerException, outside the wrapping try blocks, when the URI has no path.
    path.getClass();
    try {
      file = new RandomAccessFile(path, "r");
    } catch (FileNotFoundException e) {
      // A missing file whose URI also has a query or fragment gets code 1004 and a message naming
      // the path, query and fragment.
      if (!TextUtils.isEmpty(dataSpec.uri.getQuery()) || !TextUtils.isEmpty(dataSpec.uri.getFragment())) {
        throw new zzfm(
            String.format(
                "uri has query and/or fragment, which are not supported. Did you call Uri.parse()"
                    + " on a string containing '?' or '#'? Use Uri.fromFile(new File(path)) to"
                    + " avoid this. path=%s,query=%s,fragment=%s",
                uri.getPath(),
                uri.getQuery(),
                uri.getFragment()),
            e,
            1004);
      }
      // Otherwise the code is 2006 on SDK 21 or later when the cause is a permission error, and
      // 2005 in every other case.
      throw new zzfm(
          e,
          (Util.SDK_INT < 21 || !FileErrors.isPermissionError(e.getCause()))
              ? 2005
              : 2006);
    } catch (SecurityException e) {
      throw new zzfm(e, 2006);
    } catch (RuntimeException e) {
      throw new zzfm(e, 2000);
    }

    try {
      file.seek(dataSpec.position);
      // A length of -1 means read to the end of the file; for example, a 1000-byte file opened at
      // position 200 gives 800.
      bytesRemaining = dataSpec.length == -1L ? file.length() - dataSpec.position : dataSpec.length;
    } catch (IOException e) {
      throw new zzfm(e, 2000);
    }

    // A position past the end of the file, such as 1200 in a 1000-byte file, or a given negative
    // length leaves this below zero and is rejected with code 2008.
    if (bytesRemaining < 0) {
      throw new zzfm(
          /* message= */ null,
          /* cause= */ null,
          2008);
    }
    opened = true;
    transferStarted(dataSpec);
    return bytesRemaining;
  }

}
