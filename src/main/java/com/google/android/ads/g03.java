/*
 * A binder interface with one call that takes no arguments and one call that takes an i55 value.
 */
package com.google.android.ads;

import android.os.IInterface;

public interface g03 extends IInterface {
    void c();

    void x0(i55 error);
}
