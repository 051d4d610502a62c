// Stand-in for the Google Mobile Ads SDK's internal type az5 (obfuscated, not served) that fz5 provides.
package com.google.android.ads;

import android.content.Context;

public class az5 {
    final Context context;
    final u36 service;
    final n46 config;

    az5(Context context, u36 service, n46 config) {
        this.context = context;
        this.service = service;
        this.config = config;
    }
}
