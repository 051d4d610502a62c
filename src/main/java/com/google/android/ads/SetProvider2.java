/*
 * Each get casts the binding to SetFactory and wraps its set in a new SetWrapper.
 */
package com.google.android.ads;

public final class SetProvider2 implements Provider2 {
    private final ProviderBinding delegate;

    public SetProvider2(ProviderBinding provider) {
        this.delegate = provider;
    }

    @Override
    public final SetWrapper get() {
        return new SetWrapper(((SetFactory) this.delegate).get());
    }
}
