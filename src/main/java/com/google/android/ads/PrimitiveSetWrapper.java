/*
 * Pairs a PrimitiveSource with a KeyManagerSpec and builds a new TypedPrimitiveKeyManager over
 * them on each request. getPrimitive uses the source's default primitive class, getPrimitiveFor
 * takes the class from the caller, and the class getters report the runtime classes of the two
 * held objects.
 */
package com.google.android.ads;

import java.security.GeneralSecurityException;
import java.util.Set;

final class PrimitiveSetWrapper implements PrimitiveManagerContainer {
    final KeyManagerSpec keyManager;

    final PrimitiveSource primitives;

    PrimitiveSetWrapper(PrimitiveSource primitives, KeyManagerSpec keyManager) {
        this.primitives = primitives;
        this.keyManager = keyManager;
    }

    @Override
    public final PrimitiveKeyManager getPrimitive() {
        PrimitiveSource primitives = this.primitives;
        return new TypedPrimitiveKeyManager(primitives, this.keyManager, primitives.getDefaultPrimitiveClass());
    }

    @Override
    public final Set getKeys() {
        return this.primitives.getSupportedPrimitives();
    }

    @Override
    public final Class getPrimitiveClass() {
        return this.primitives.getClass();
    }

    @Override
    public final PrimitiveKeyManager getPrimitiveFor(Class cls) throws GeneralSecurityException {
        try {
            return new TypedPrimitiveKeyManager(this.primitives, this.keyManager, cls);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("Primitive type not supported", e);
        }
    }

    @Override
    public final Class getKeyClass() {
        return this.keyManager.getClass();
    }
}
