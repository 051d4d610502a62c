// Stand-in for com.google.android.gms.ads.AdView of the Google Mobile Ads SDK (not served here).
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
