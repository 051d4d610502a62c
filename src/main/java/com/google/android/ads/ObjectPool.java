/*
 * Recycles at most 20 instances: acquire reuses a pooled item or creates a new one, and release
 * keeps an item only while fewer than 20 are stored.
 */
package com.google.android.ads;

import java.util.Queue;
import com.bumptech.glide.util.Util;

abstract class ObjectPool<T extends Poolable> {
    private final Queue<T> pool = Util.createQueue(20);

    T acquire() {
        T item = pool.poll();
        if (item == null) {
            item = create();
        }
        return item;
    }

    public void release(T item) {
        if (pool.size() < 20) {
            pool.offer(item);
        }
    }

    abstract T create();
}
