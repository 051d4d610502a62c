// Stand-in for the Google Mobile Ads SDK's internal flag store that BatteryInfoProvider reads (not served); it reads the same settings as SettingsHolder.
package com.google.android.ads;

final class FlagStore {
    private static final FlagStore INSTANCE = new FlagStore();

    static FlagStore getInstance() {
        return INSTANCE;
    }

    Object getValue(BooleanValue flag) {
        return SettingsHolder.getInstance().get(flag);
    }
}
