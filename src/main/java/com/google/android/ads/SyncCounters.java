/*
 * Holds five independent values, each read and written under its own lock object, all starting at
 * zero. The timestamp, delay and last-time accessors also synchronize on the instance, so they
 * serialize with each other; status and start time use only their own locks.
 */
package com.google.android.ads;

public final class SyncCounters {
    private long timestamp;
    private int status;
    private long startTime;
    private long delay;
    private long lastTime;
    /**
     * Each field's getter and setter use the same lock, so a write is visible to any later read of
     * that field.
     */
    private final Object timestampLock;
    private final Object statusLock;
    private final Object startTimeLock;
    private final Object delayLock;
    private final Object lastTimeLock;

    public SyncCounters() {
        this.timestamp = 0L;
        this.status = 0;
        this.startTime = 0L;
        this.delay = 0L;
        this.lastTime = 0L;
        this.timestampLock = new Object();
        this.statusLock = new Object();
        this.startTimeLock = new Object();
        this.delayLock = new Object();
        this.lastTimeLock = new Object();
    }

    public final int getStatus() {
        int i;
        synchronized (this.statusLock) {
            i = this.status;
        }
        return i;
    }

    /**
     * Takes the instance monitor before the field lock, as every instance-synchronized method here
     * does; new methods taking both locks should keep that order so they cannot deadlock.
     */
    public final synchronized long getLastTime() {
        long j;
        synchronized (this.lastTimeLock) {
            j = this.lastTime;
        }
        return j;
    }

    public final synchronized long getDelay() {
        long j;
        synchronized (this.delayLock) {
            j = this.delay;
        }
        return j;
    }

    public final synchronized long getTimestamp() {
        long l;
        synchronized (this.timestampLock) {
            l = this.timestamp;
        }
        return l;
    }

    /**
     * Without method-level synchronization, this getter and getStatus never wait behind the
     * instance-locked accessors.
     */
    public final long getStartTime() {
        long j;
        synchronized (this.startTimeLock) {
            j = this.startTime;
        }
        return j;
    }

    public final synchronized void setLastTime(long j) {
        synchronized (this.lastTimeLock) {
            this.lastTime = j;
        }
    }

    public final synchronized void setDelay(long j) {
        synchronized (this.delayLock) {
            this.delay = j;
        }
    }

    public final synchronized void setTimestamp(long j) {
        synchronized (this.timestampLock) {
            this.timestamp = j;
        }
    }

    public final void setStatus(int i) {
        synchronized (this.statusLock) {
            this.status = i;
        }
    }

    public final void setStartTime(long j) {
        synchronized (this.startTimeLock) {
            this.startTime = j;
        }
    }
}
