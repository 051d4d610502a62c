// Stand-in for the Google Mobile Ads SDK's internal ad manager (not served); only what AdManagerHolder calls.
package com.google.android.ads;

import android.content.Context;

public class AdManager {
    private Context context;

    public void initialize(Context context) {
        this.context = context;
    }

    public boolean isReady() {
        return context != null;
    }
}
