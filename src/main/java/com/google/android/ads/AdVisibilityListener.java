/*
 * Turns each visibility change into an "onAdVisibilityChanged" event on the bridge, with a single
 * "isVisible" entry that is "1" when the event is visible and "0" otherwise.
 */
package com.google.android.ads;

import java.util.HashMap;
import java.util.Map;

public final class AdVisibilityListener implements VisibilityListener {
    public final AdViewBridge bridge;

    public AdVisibilityListener(AdViewBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void onVisibilityChanged(VisibilityEvent event) {
        AdViewBridge sink = this.bridge;
        Map context = new HashMap();
        context.put("isVisible", true != event.visible ? "0" : "1");
        sink.sendEvent("onAdVisibilityChanged", context);
    }
}
