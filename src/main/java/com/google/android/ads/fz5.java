/*
 * A provider that builds an az5 by reading its three kv6 inputs and passing them to ez5.a.
 */
package com.google.android.ads;

import android.content.Context;

public final class fz5 implements xu6 {
    private final kv6 a;
    private final kv6 c;
    private final kv6 b;

    /**
     * Field b holds the second argument and c holds the third. a() casts b to u36 and c to n46, so
     * the argument order must match those types.
     */
    public fz5(kv6 contextProvider, kv6 serviceProvider, kv6 configProvider) {
        this.a = contextProvider;
        this.b = serviceProvider;
        this.c = configProvider;
    }

    @Override
    public final az5 a() {
        return ez5.a((Context) this.a.a(), (u36) this.b.a(), (n46) this.c.a());
    }
}
