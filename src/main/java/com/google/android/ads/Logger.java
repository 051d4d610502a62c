/*
 * Writes to Android's Log at debug or error level under the caller's tag.
 */
package com.google.android.ads;

import android.util.Log;

/**
 * The app's log: messages, errors and exceptions under a tag.
 */
public class Logger {
    public void log(String tag, String message) {
        // String.valueOf turns a null message into the text "null".
        Log.d(tag, String.valueOf(message));
    }

    public void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public void logError(String tag, String message, Object detail) {
        Log.e(tag, message + " " + detail);
    }

    public void logException(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
