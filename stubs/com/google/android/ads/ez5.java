// Stand-in for the Google Mobile Ads SDK's internal factory ez5 (obfuscated, not served) of az5; only what fz5 calls.
package com.google.android.ads;

import android.content.Context;

final class ez5 {
    static az5 a(Context context, u36 service, n46 config) {
        return new az5(context, service, config);
    }
}
