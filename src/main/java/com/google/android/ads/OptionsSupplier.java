/*
 * Value provider that reads the holder's options on each get call rather than at construction.
 */
package com.google.android.ads;

public final class OptionsSupplier implements ValueProvider {
    private final AdRequestHolder holder;

    public OptionsSupplier(AdRequestHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object get() {
        return this.holder.getOptions();
    }
}
