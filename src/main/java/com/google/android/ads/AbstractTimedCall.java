/*
 * Runs a reflective call and times it. runTimed asks the session for the target Method, lets the
 * subclass's execute invoke it, and then reports the elapsed microseconds under eventCode, but
 * only when the session has a recorder and recording is enabled. call() lets it run as a Callable
 * and always yields null.
 */
package com.google.android.ads;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

public abstract class AbstractTimedCall implements Callable {

    protected Method method;
    /**
     * Simple name of the runtime subclass, not of this abstract class.
     */
    protected final String tag = this.getClass().getSimpleName();
    protected final TimingSession session;
    protected final String name;
    protected final String signature;
    protected final com.google.android.gms.internal.ads.w listener;
    protected final int minDuration;
    protected final int eventCode;

    public AbstractTimedCall(TimingSession session, String name, String signature, com.google.android.gms.internal.ads.w listener, int minDuration, int eventCode) {
        this.session = session;
        this.name = name;
        this.signature = signature;
        this.listener = listener;
        this.minDuration = minDuration;
        this.eventCode = eventCode;
    }

    public Void runTimed() {
        try {

            // Taken before the lookup, so the recorded time covers findMethod as well as execute.
            long startTime = System.nanoTime();
            method = session.findMethod(name, signature);
            // When no method is found, nothing runs and nothing is recorded.
            if (method == null) {
                return null;
            }

            this.execute();

            TimingRecorder timingRecorder = session.getTimingRecorder();
            // Integer.MIN_VALUE in minDuration turns recording off.
            if (timingRecorder != null && minDuration != Integer.MIN_VALUE) {
                long endTime = System.nanoTime();
                // Converts nanoseconds to microseconds with truncation: 2,500,900 ns gives 2500.
                long durationMicros = (endTime - startTime) / 1000;
                timingRecorder.record(eventCode, minDuration, durationMicros, null, null);
            }

        } catch (IllegalAccessException | InvocationTargetException e) {

        }
        return null;
    }

    /**
     * Subclasses invoke the method field here; it is set just before this call. runTimed swallows
     * either reflection exception and then skips recording.
     */
    protected abstract void execute() throws IllegalAccessException, InvocationTargetException;

    @Override
    public Object call() {
        runTimed();
        return null;
    }
}
