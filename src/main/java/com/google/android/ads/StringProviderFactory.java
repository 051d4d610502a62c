/*
 * Returns the source's current string on each get() call, after passing it through
 * Checks.checkNotNull.
 */
package com.google.android.ads;

public final class StringProviderFactory implements ValueFactory {
    private final StringSource source;

    public StringProviderFactory(StringSource stringSource) {
        this.source = stringSource;
    }

    @Override
    public final Object get() {
        String str = source.value();
        Checks.checkNotNull(str);
        return str;
    }
}
