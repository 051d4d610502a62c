// Stand-in for the Google Mobile Ads SDK's internal context configuration (not served) that ConfigFactory builds.
package com.google.android.ads;

import android.content.Context;

public final class ContextConfig {
    public final Context context;
    public final String details;

    public ContextConfig(Context context, String details) {
        this.context = context;
        this.details = details;
    }
}
