// Stand-in for the Google Mobile Ads SDK's internal owner uv2 (obfuscated, not served) that sv2 hands a Surface to; only what sv2 calls.
package com.google.android.tz;

import android.view.Surface;

class uv2 {
    Surface surface;

    static uv2 a(uv2 owner) {
        return owner;
    }

    void F(Surface surface) {
        this.surface = surface;
    }
}
