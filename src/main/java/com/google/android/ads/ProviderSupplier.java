/*
 * Provider that passes every get call on to its ValueFactory's create method, storing no result.
 */
package com.google.android.ads;

public final class ProviderSupplier implements Provider2 {
    private final ValueFactory provider;

    public ProviderSupplier(ValueFactory provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return provider.create();
    }
}
