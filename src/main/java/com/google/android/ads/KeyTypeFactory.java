/*
 * Turns a key format into a primitive. KeyRegistry supplies an engine for a value read from the
 * key message, and PrimitiveKey pairs another of its values with that engine.
 */
package com.google.android.ads;

import java.security.GeneralSecurityException;

final class KeyTypeFactory extends KeyTypeBase {
    KeyTypeFactory(Class cls) {
        super(cls);
    }

    @Override
    public final Object createPrimitive(KeyFormat messageLite) throws GeneralSecurityException {
        // Any other KeyFormat type fails here with ClassCastException.
        com.google.android.gms.internal.ads.dg keyProto = (com.google.android.gms.internal.ads.dg) messageLite;
        PrimitiveEngine engine = KeyRegistry.lookup(keyProto.L().L()).create();
        return new PrimitiveKey(
                keyProto.L().H(),
                engine
        );
    }
}
