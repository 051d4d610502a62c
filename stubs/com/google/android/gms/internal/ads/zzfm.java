// Stand-in for the Google Mobile Ads SDK's internal zzfm (not served), its shaded copy of media3's FileDataSourceException; the served one does the work.
package com.google.android.gms.internal.ads;

import androidx.media3.datasource.FileDataSource;

public class zzfm extends FileDataSource.FileDataSourceException {
    public zzfm(Throwable cause, int errorCode) {
        super(cause, errorCode);
    }

    public zzfm(String message, Throwable cause, int errorCode) {
        super(message, cause, errorCode);
    }
}
