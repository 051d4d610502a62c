// Stand-in for the Google Mobile Ads SDK's internal visibility listener that AdVisibilityListener implements (not served).
package com.google.android.ads;

public interface VisibilityListener {
    void onVisibilityChanged(VisibilityEvent event);
}
