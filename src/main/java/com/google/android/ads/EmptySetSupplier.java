/*
 * Provider2 whose get returns the immutable empty set on every call, passing it through a non-null
 * check first.
 */
package com.google.android.ads;

import java.util.Collections;
import java.util.Set;

public final class EmptySetSupplier implements Provider2 {
    private final SetProvider provider;

    public EmptySetSupplier(SetProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Set<Object> set = Collections.emptySet();
        ProviderChecks.requireNonNull(set);
        return set;
    }
}
