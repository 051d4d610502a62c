// Stand-in for the Google Mobile Ads SDK's internal signal source that BatteryInfoProvider implements (not served).
package com.google.android.ads;

public interface BatteryInfoSource {
    ResultFuture getBatteryInfo();

    int getTypeId();
}
