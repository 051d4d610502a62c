// Stand-in for the Google Mobile Ads SDK's internal flag definitions (not served); only the flags SetProvider, BatteryInfoProvider and ResponseCache read.
package com.google.android.ads;

final class Flags {
    static final BooleanValue BOUND_ITEM_ENABLED = new BooleanValue("gads:bound_item:enabled", false);
    static final BooleanValue batteryChangedFlag = new BooleanValue("gads:battery_changed_not_exported:enabled", false);
    static final BooleanValue RESPONSE_VALIDATION = new BooleanValue("gads:response_validation:enabled", false);
}
