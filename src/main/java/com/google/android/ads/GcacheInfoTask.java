package com.google.android.ads;

import java.util.Map;

public final class GcacheInfoTask implements Runnable {
    public final AdSession bridge;
    public final Map eventData;

    public GcacheInfoTask(AdSession bridge, Map eventData) {
        this.bridge = bridge;
        this.eventData = eventData;
    }

    /**
     * Forwards the event map unchanged as an "onGcacheInfoEvent" event.
     */
    @Override
    public final void run() {
        // Reads a static field of the ads SDK; the value is not used
        int ignored = com.google.android.gms.internal.ads.t5.A;
        this.bridge.sendEvent("onGcacheInfoEvent", this.eventData);
    }
}
