/*
 * Builds four registry entries once, as static fields, and hands them to the shared
 * RegistryBuilder. Two entries tie the AES-CMAC key type URL to a primitive class, and two tie
 * implementation classes together. registerAesCmac registers them in a fixed order: key manager,
 * primitive, key type, then alternate key type. A GeneralSecurityException from any step stops the
 * steps after it.
 */
package com.google.android.ads;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

/** Registers the AES-CMAC entries with the RegistryBuilder. */
final class AesCmacRegistration {

  /**
   * Type URL kept as US-ASCII bytes and shared by the primitive entry and the alternate key type
   * entry.
   */
  private static final TypeUrl typeUrlBytes =
      TypeUrl.of("type.googleapis.com/google.crypto.tink.AesCmacKey".getBytes(StandardCharsets.US_ASCII));
  private static final KeyManagerEntry keyManagerEntry =
      KeyManagerEntry.of(
              KeyManagerConstructor.INSTANCE,
              AesCmacKeyManagerImpl.class,
              AesCmacPrimitive.class);
  private static final PrimitiveEntry primitiveEntry =
      PrimitiveEntry.of(
              PrimitiveConstructor.INSTANCE,
              typeUrlBytes,
              AesCmacPrimitive.class);
  private static final KeyTypeEntry keyTypeEntry =
      KeyTypeEntry.of(
              KeyTypeConstructor.INSTANCE,
              AesCmacKey.class,
              AesCmacKeyPrimitive.class);
  private static final KeyTypeEntryAlt keyTypeEntryAlt =
      KeyTypeEntryAlt.of(
              KeyTypeAltConstructor.INSTANCE,
              typeUrlBytes,
              AesCmacKeyPrimitive.class);

public static void registerAesCmac() throws GeneralSecurityException {
  final RegistryBuilder rb = RegistryBuilder.getInstance();
  rb.registerKeyManager(keyManagerEntry);
  rb.registerPrimitive(primitiveEntry);
  rb.registerKeyType(keyTypeEntry);
  rb.registerKeyTypeAlt(keyTypeEntryAlt);
}
}
