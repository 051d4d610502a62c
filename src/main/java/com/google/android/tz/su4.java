package com.google.android.tz;

/**
 * Factory that builds an {@link ru4} from the values of two providers.
 */
public final class su4 implements xu6 {
    private final kv6 a;
    private final kv6 b;

    public su4(kv6 provider,
               kv6 provider2) {
        a = provider;
        b = provider2;

    }

    /**
     * Reads both providers on every call and returns a new ru4. A provider of another type fails
     * the cast.
     */
    @Override
    public final Object a() {
        rs4 firstValue = ((mt4) a).b();
        ws4 secondValue = ((ur4) b).a();
        return new ru4(firstValue, secondValue);
    }
}
