/*
 * Builds a new AdComponent on each get() call by reading each dependency from its provider binding
 * and passing them in a fixed order to the AdComponent constructor. The context, clock and network
 * bindings are cast to typed bindings and read through provide(). The config, string, settings and
 * executor bindings are read through get() and cast to the constructor's parameter types, so a
 * binding of the wrong kind fails with a ClassCastException.
 */
package com.google.android.ads;

import android.content.Context;

public final class ComponentFactory implements ValueFactory {

    private final ProviderBinding configProvider;
    private final ProviderBinding contextProvider;
    private final ProviderBinding clockProvider;
    private final ProviderBinding networkProvider;
    private final ProviderBinding valueProvider;
    private final ProviderBinding stringProvider;
    private final ProviderBinding settingsProvider;
    private final ProviderBinding executorProvider;

    public ComponentFactory(ProviderBinding configProvider, ProviderBinding contextProvider, ProviderBinding clockProvider, ProviderBinding networkProvider, ProviderBinding valueProvider, ProviderBinding stringProvider, ProviderBinding settingsProvider, ProviderBinding executorProvider) {
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
        this.networkProvider = networkProvider;
        this.valueProvider = valueProvider;
        this.stringProvider = stringProvider;
        this.settingsProvider = settingsProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final AdComponent get() {
        AdConfig config = (AdConfig)configProvider.get();
        Context context = ((ContextBinding)contextProvider).provide();
        Clock clock = ((ClockBinding)clockProvider).provide();
        NetworkParams networkParams = ((NetworkParamsBinding)networkProvider).provide();
        // The fallback key comes from a fixed constant, not a provider. The null check makes a
        // missing constant fail here rather than inside AdComponent.
        SetKey fallbackId = Constants.DEFAULT_KEY;
        Checks.checkNotNull(fallbackId);
        Object strArg = stringProvider.get();
        Object settingsHolder = settingsProvider.get();
        Object executor = executorProvider.get();
        return new AdComponent(config, context, clock, networkParams, fallbackId, (String)strArg, (SettingsHolder)settingsHolder, (AdExecutor)executor);
    }
}
