// Stand-in for the Google Mobile Ads SDK's internal ad view bridge that gets events (not served); only what AdVisibilityListener calls.
package com.google.android.ads;

import java.util.Map;

public interface AdViewBridge {
    void sendEvent(String name, Map eventData);
}
