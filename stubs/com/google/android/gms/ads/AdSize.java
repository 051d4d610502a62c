// Stand-in for com.google.android.gms.ads.AdSize of the Google Mobile Ads SDK (not served here).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public class AdSize {

    final int width;
    final int height;

    /**
     * Private here; the SDK's AdSize constructor is public.
     */
    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * An anchored adaptive banner is as wide as asked and 15% of the screen height high, kept
     * between 50 and 90 dp.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeight = (int) (metrics.heightPixels / metrics.density);
        return new AdSize(width, Math.max(50, Math.min(90, screenHeight * 15 / 100)));
    }
}
