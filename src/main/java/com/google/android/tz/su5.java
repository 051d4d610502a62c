/*
 * Provider that returns the qu5 source's a() value on each call, with no caching.
 */
package com.google.android.tz;

public final class su5 implements xu6 {
    private final qu5 a;

    public su5(qu5 source) {
        a = source;
    }

    @Override
    public final Integer a() {
        return a.a();
    }
}
