/*
 * Builds an AdsService each time get() is called, from four injected bindings: the context, config
 * and options come from casting three bindings to their specific provider types, and the client
 * comes from the fourth binding's own get(). Every call creates a new service. The bindings must
 * really be those provider types, or the casts throw ClassCastException.
 */
package com.google.android.ads;

import android.content.Context;

public final class ServiceProviderFactory implements Factory {

    private final ProviderBinding contextProvider;
    private final ProviderBinding configProvider;
    private final ProviderBinding optionsProvider;
    private final ProviderBinding clientProvider;

    public ServiceProviderFactory(ProviderBinding contextProvider,
                                  ProviderBinding configProvider,
                                  ProviderBinding optionsProvider,
                                  ProviderBinding clientProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.optionsProvider = optionsProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public final Object get() {
        Context context = ((ContextProvider) contextProvider).getContext();
        ServiceConfig config = ((ServiceConfigProvider) configProvider).provideConfig();
        ServiceOptions options = ((ServiceOptionsProvider) optionsProvider).provideOptions();
        ServiceClient client = (ServiceClient) clientProvider.get();
        return new AdsService(context, config, options, client);
    }
}
