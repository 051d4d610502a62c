/*
 * A stateless singleton fv4 whose a method only casts obj to yy6. Any other type therefore throws
 * ClassCastException.
 */
package com.google.android.ads;

public final class fz6 implements fv4 {
    public static final fz6 a = new fz6();

    private fz6() {
    }

    @Override
    public final void a(Object obj, e22 extra) {
        yy6 target = (yy6) obj;
    }
}
