/*
 * Runnable that, when run, calls initialize on its AdInitializer with the stored context and the
 * network name "admob". The constructor sets that name whatever adNetwork argument it receives.
 */
package com.google.android.ads;

import android.content.Context;

public final class AdMobInitTask implements Runnable {
    public final AdInitializer adLoader;
    public final Context context;
    public final String adNetwork;

    public AdMobInitTask(AdInitializer adLoader, Context context, String adNetwork) {
        this.adLoader = adLoader;
        this.context = context;
        this.adNetwork = "admob";
    }

    @Override
    public final void run() {
        this.adLoader.initialize(this.context, this.adNetwork);
    }
}
