/*
 * Assembles a RequestHandler from four provider bindings. The context binding is read through get,
 * while the network client, request data and config bindings are cast to their concrete provider
 * types and asked to provide. Each get call builds a new RequestHandler.
 */
package com.google.android.ads;

import android.content.Context;

public final class CompositeProvider implements Provider2 {
    private final ProviderBinding configProvider;

    private final ProviderBinding contextProvider;
    private final ProviderBinding requestDataProvider;
    private final ProviderBinding networkClientProvider;

    /**
     * Arguments arrive as context, network client, request data, config; the casts in get fail if
     * a binding is of another type.
     */
    public CompositeProvider(ProviderBinding providerBinding, ProviderBinding providerBinding2, ProviderBinding providerBinding3, ProviderBinding providerBinding4) {
        this.contextProvider = providerBinding;
        this.networkClientProvider = providerBinding2;
        this.requestDataProvider = providerBinding3;
        this.configProvider = providerBinding4;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        NetworkClient networkClient = ((NetworkClientProvider) this.networkClientProvider).provide();
        RequestData requestData = ((RequestDataProvider) this.requestDataProvider).provide();
        AdConfig config = ((AdConfigProvider) this.configProvider).provide();
        return new RequestHandler(context, networkClient, requestData, config);
    }
}
