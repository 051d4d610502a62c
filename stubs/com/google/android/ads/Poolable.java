// Stand-in for Glide's package-private Poolable (engine.bitmap_recycle), the element type of ObjectPool.
package com.google.android.ads;

interface Poolable {
}
