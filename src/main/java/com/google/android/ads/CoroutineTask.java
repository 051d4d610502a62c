package com.google.android.ads;

/**
 * Offers the same work both with a suspend callback and as a plain call.
 */
public interface CoroutineTask {
    Object executeSuspend(SuspendCallback<? super VoidResult> callback);
    void execute();
}
