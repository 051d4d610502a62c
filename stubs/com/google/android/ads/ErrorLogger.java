// Stand-in for the Google Mobile Ads SDK's internal error log (not served); only what ErrorLoggingFunction and UrlLoadCallback call, written to android.util.Log.
package com.google.android.ads;

import android.util.Log;

final class ErrorLogger {
    static void logError(String message) {
        Log.e("Ads", message);
    }

    static void log(String message) {
        Log.w("Ads", message);
    }
}
