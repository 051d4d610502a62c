// Stand-in for the Google Mobile Ads SDK's internal ad session that gets events (not served); only what GcacheInfoTask calls.
package com.google.android.ads;

import java.util.Map;

public interface AdSession {
    void sendEvent(String name, Map eventData);
}
