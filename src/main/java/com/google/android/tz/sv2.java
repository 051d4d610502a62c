package com.google.android.tz;

import android.view.Surface;

/**
 * Runnable that passes its stored Surface to F on the object returned by uv2.a(owner).
 */
final class sv2 implements Runnable {
    final Surface f;
    final uv2 g;

    sv2(uv2 owner, Surface surface) {
        this.g = owner;
        this.f = surface;
    }

    public final void run() {
        uv2.a(this.g).F(this.f);
    }
}
