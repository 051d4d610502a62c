/*
 * Singleton Emitter with no members of its own; the private constructor leaves INSTANCE as the
 * only instance.
 */
package com.google.android.ads;

public final class NullEmitter implements Emitter {
    public static final NullEmitter INSTANCE = new NullEmitter();

    private NullEmitter() {}
}
