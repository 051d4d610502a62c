// Stand-in for the Google Mobile Ads SDK's internal owner of a scheduled callback (not served); only what ScheduledTask calls.
package com.google.android.ads;

abstract class ScheduleOwner {
    static ScheduleOwner target(ScheduleOwner owner) {
        return owner;
    }

    abstract void onScheduled(int index, long timeMillis);
}
