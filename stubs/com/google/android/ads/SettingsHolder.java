// Stand-in for the Google Mobile Ads SDK's internal settings holder (not served); with no served settings each flag has its default value.
package com.google.android.ads;

final class SettingsHolder {
    private static final SettingsHolder INSTANCE = new SettingsHolder();

    static SettingsHolder getInstance() {
        return INSTANCE;
    }

    Object get(BooleanValue flag) {
        return flag.defaultValue;
    }
}
