/*
 * Creates a ContextConfig from the context binding and from the details of the NetworkParams
 * supplied by the second binding.
 */
package com.google.android.ads;

import android.content.Context;

public final class ConfigFactory implements ValueFactory  {
    private final ConfigModule module;
    private final ProviderBinding contextProvider;
    private final ProviderBinding settingsProvider;
    
    public ConfigFactory(ConfigModule module, ProviderBinding contextProvider, ProviderBinding settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final ContextConfig get() {
        final Context context = ((ContextBinding)contextProvider).provide();
        // This binding must be a NetworkParamsBinding, or the cast throws a ClassCastException.
        final NetworkParams networkContext = ((NetworkParamsBinding)settingsProvider).provide();
        return new ContextConfig(context, networkContext.details);
    }
}
