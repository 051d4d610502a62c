/*
 * Holds one process-wide AdManager, initialized with the application context rather than the
 * caller's context, and reports whether it is ready.
 */
package com.google.android.ads;

import android.content.Context;

public final class AdManagerHolder {
    private static final AdManager manager = new AdManager();

    public static void initialize(Context context) {
        manager.initialize(context.getApplicationContext());
    }

    public static boolean isReady() {
        return manager.isReady();
    }
}
