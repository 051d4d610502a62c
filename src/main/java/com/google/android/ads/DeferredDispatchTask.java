/*
 * Runnable that holds the arguments of one dispatch and replays them later. When run, it calls
 * dispatcher.dispatch on whatever thread runs it.
 */
package com.google.android.ads;

public final class DeferredDispatchTask implements Runnable {
    public final DispatchPayload payload;
    public final Dispatcher dispatcher;
    public final DispatchListener listener;
    public final DispatchExtras extras;
    
    public DeferredDispatchTask(final DispatchPayload payload, final Dispatcher dispatcher, final DispatchListener listener, final DispatchExtras extras) {
        this.payload = payload;
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.extras = extras;
    }
    
    @Override
    public final void run() {
        final DispatchPayload payload = this.payload;
        final Dispatcher dispatcher = this.dispatcher;
        final DispatchListener listener = this.listener;
        final DispatchExtras extras = this.extras;
        // The payload is split into its target and data fields, while listener and extras are
        // passed on unchanged.
        dispatcher.dispatch(payload.target, payload.data, listener, extras);
    }
}
