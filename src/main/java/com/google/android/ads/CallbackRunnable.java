/*
 * Runnable that, when run, hands its stored pending callback to the owning dispatcher, with null
 * as the first argument of dispatch.
 */
package com.google.android.ads;

public final class CallbackRunnable implements Runnable {
    public final CallbackDispatcher owner;
    public final PendingCallback callback;

    public CallbackRunnable(CallbackDispatcher owner, CallbackSource source, PendingCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        owner.dispatch(null, callback);
    }
}
