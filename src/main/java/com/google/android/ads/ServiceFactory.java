/*
 * Factory whose get builds a new AdServiceImpl on every call, reading each dependency from its
 * provider binding at that moment and casting it to the type the constructor needs.
 */
package com.google.android.ads;

import android.content.Context;

public final class ServiceFactory implements Factory {
    private final ProviderBinding contextProvider;
    private final ProviderBinding stringProvider;
    private final ProviderBinding clientProvider;
    private final ProviderBinding executorSource;
    private final ProviderBinding configProvider;
    private final ProviderBinding signalProvider;

    /**
     * The parameter order here (client, context, string, config, signal, executor source) differs
     * from the field declarations, so callers must pass bindings in exactly this order.
     */
    public ServiceFactory(ProviderBinding clientProvider, ProviderBinding contextProvider, ProviderBinding stringProvider, ProviderBinding configProvider, ProviderBinding signalProvider, ProviderBinding executorSource) {
        this.clientProvider = clientProvider;
        this.contextProvider = contextProvider;
        this.stringProvider = stringProvider;
        this.configProvider = configProvider;
        this.signalProvider = signalProvider;
        this.executorSource = executorSource;
    }

    @Override
    public final Object get() {
        // The executor is taken from executorSource's executor() rather than get(), so that
        // binding must be an ExecutorBinding or the cast throws ClassCastException.
        return new AdServiceImpl(
                (AdClient) clientProvider.get(),
                (Context) this.contextProvider.get(),
                (String) this.stringProvider.get(),
                (AdRequestConfig) this.configProvider.get(),
                (SignalSource) this.signalProvider.get(),
                ((ExecutorBinding) executorSource).executor());
    }
}
