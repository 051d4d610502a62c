// Stand-in for the Google Mobile Ads SDK's internal battery signal (not served) that BatteryInfoProvider builds.
package com.google.android.ads;

public final class BatteryInfo {
    public final double level;
    public final boolean isCharging;

    public BatteryInfo(double level, boolean isCharging) {
        this.level = level;
        this.isCharging = isCharging;
    }
}
