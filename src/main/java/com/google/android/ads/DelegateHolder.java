/*
 * Holds one process-wide volatile Delegate that starts as a DefaultDelegate; both static methods
 * have empty bodies.
 */
package com.google.android.ads;

import android.annotation.TargetApi;
import android.os.Build;

public final class DelegateHolder {
    private static volatile Delegate delegate = new DefaultDelegate();

    @TargetApi(Build.VERSION_CODES.P)
    public static void prepareDefault() {
    }

    public static void setCode(int i) {

    }
}
