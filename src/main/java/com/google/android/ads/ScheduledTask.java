/*
 * Runnable that, when run, passes its index and time in milliseconds to onScheduled on the target
 * that ScheduleOwner.target returns for its owner.
 */
package com.google.android.ads;

final class ScheduledTask implements Runnable {
    final ScheduleOwner owner;
    final int index;
    final long timeMillis;

    ScheduledTask(ScheduleOwner owner, int index, long timeMillis) {
        this.owner = owner;
        this.index = index;
        this.timeMillis = timeMillis;
    }

    @Override
    public final void run() {
        ScheduleOwner.target(owner).onScheduled(index, timeMillis);
    }
}
