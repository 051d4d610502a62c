package com.google.android.tz;

import java.util.AbstractMap;
import java.util.LinkedHashMap;

class su6 {
    final LinkedHashMap a;

    su6(int capacity) {
        this.a = uu6.b(capacity);
    }

    /**
     * A repeated key replaces its provider but keeps its first insertion position.
     */
    final su6 a(Object key, kv6 provider) {
        AbstractMap map = this.a;
        fv6.a(key, "key");
        fv6.a(provider, "provider");
        map.put(key, provider);
        return this;
    }
}
