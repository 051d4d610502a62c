package com.google.android.tz;

/**
 * Binding factory that wraps the object provided by a source binding factory
 * in a {@link rw5} instance.
 */
public final class sw5 implements xu6 {

    private final kv6 a;

    public sw5(kv6 source) {
        this.a = source;
    }

    /**
     * Fetches from the source on every call; a non-u36 value fails the cast.
     */
    @Override
    public final Object a() {
        u36 configuration = (u36) a.a();
        return new rw5(configuration);
    }
}
