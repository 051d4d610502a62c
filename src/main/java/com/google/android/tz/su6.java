/*
 * Builder that collects key-to-provider entries in a LinkedHashMap presized for the expected
 * count, so insertion order is kept. a() rejects a null key or provider and returns this for
 * chaining; a repeated key replaces the earlier provider.
 */
package com.google.android.tz;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import dagger.internal.DaggerCollections;
import dagger.internal.Preconditions;

class su6 {
    final LinkedHashMap a;

    su6(int capacity) {
        this.a = DaggerCollections.newLinkedHashMapWithExpectedSize(capacity);
    }

    final su6 a(Object key, kv6 provider) {
        AbstractMap map = this.a;
        Preconditions.checkNotNull(key, "key");
        Preconditions.checkNotNull(provider, "provider");
        map.put(key, provider);
        return this;
    }
}
