// Stand-in for the Google Mobile Ads SDK's internal ad-network initializer (not served); only what AdMobInitTask calls.
package com.google.android.ads;

import android.content.Context;

public interface AdInitializer {
    void initialize(Context context, String adNetwork);
}
