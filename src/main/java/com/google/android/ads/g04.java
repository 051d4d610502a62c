/*
 * An xu6 whose a() returns null on every call.
 */
package com.google.android.ads;

public final class g04 implements xu6 {
    @Override
    public final Object a() {
        return null;
    }
}
