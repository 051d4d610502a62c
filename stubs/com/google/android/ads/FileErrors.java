// Stand-in for the private Api21.isPermissionError of media3's FileDataSource, which FileDataSource copies.
package com.google.android.ads;

import android.system.ErrnoException;
import android.system.OsConstants;

final class FileErrors {
    static boolean isPermissionError(Throwable cause) {
        return cause instanceof ErrnoException && ((ErrnoException) cause).errno == OsConstants.EACCES;
    }
}
