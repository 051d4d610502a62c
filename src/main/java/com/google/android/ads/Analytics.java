package com.google.android.ads;

import android.content.Context;
import android.util.Log;

/**
 * The app's usage events and screen views; here they go to the log.
 */
public class Analytics {
    private static final String TAG = "Analytics";

    /**
     * Both calls only write to the log. context goes unused, so any context may be passed.
     */
    public void logEvent(Context context, String event, String detail) {
        Log.i(TAG, event + ": " + detail);
    }

    public void trackScreen(Context context, String screen) {
        Log.i(TAG, "screen: " + screen);
    }
}
