/*
 * Derives a sender-side KEM key. A fresh key pair on the recipient's curve gives an ECDH shared
 * secret, and HKDF with the given MAC algorithm turns the encoded sender public key plus that
 * secret into size bytes. The encoded public key is returned with the derived bytes so the
 * recipient can repeat the agreement.
 */
package com.google.android.ads;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import com.google.crypto.tink.subtle.Bytes;
import com.google.crypto.tink.subtle.EciesHkdfSenderKem;
import com.google.crypto.tink.subtle.EllipticCurves;
import com.google.crypto.tink.subtle.EngineFactory;

/** Derives a key with an ephemeral ECDH agreement followed by HKDF. */
public final class HkdfEcdhDeriver {

  private final ECPublicKey recipientPublicKey;

  public HkdfEcdhDeriver(ECPublicKey recipientPublicKey) {
    this.recipientPublicKey = recipientPublicKey;
  }

  public final EciesHkdfSenderKem.KemKey deriveKey(
      String macAlgorithm, byte[] salt, byte[] info, int size, EllipticCurves.PointFormatType pointFormat)
          throws GeneralSecurityException {

    KeyPair senderKeyPair = EllipticCurves.generateKeyPair(recipientPublicKey.getParams());

    ECPublicKey senderPublicKey = (ECPublicKey) senderKeyPair.getPublic();
    byte[] sharedSecret =
        EllipticCurves.computeSharedSecret((ECPrivateKey) senderKeyPair.getPrivate(), recipientPublicKey);
    byte[] encodedSenderPublicKey =
        EllipticCurves.pointEncode(
            senderPublicKey.getParams().getCurve(),
            pointFormat,
            senderPublicKey.getW());
    // Input key material: encoded sender public key followed by the shared secret.
    byte[][] parts = new byte[2][];
    parts[0] = encodedSenderPublicKey;
    // The expand counter starts at 1 and is written as a single byte for each block.
    int counter = 1;
    parts[1] = sharedSecret;
    byte[] inputKeyMaterial = Bytes.concat(parts);
    Mac mac = (Mac) EngineFactory.MAC.getInstance(macAlgorithm);
    // Because the counter is one byte, output is capped at 255 MAC lengths, e.g. 8160 bytes for a
    // 32-byte MAC.
    if (size > mac.getMacLength() * 255) {
      throw new GeneralSecurityException("size too large");
    }
    // Extract step; an empty salt is replaced by zeros.
    if (salt != null && salt.length != 0) {
      mac.init(new SecretKeySpec(salt, macAlgorithm));
    } else {
      mac.init(new SecretKeySpec(new byte[mac.getMacLength()], macAlgorithm));
    }
    byte[] pseudoRandomKey = mac.doFinal(inputKeyMaterial);
    byte[] result = new byte[size];
    // Expand step.
    mac.init(new SecretKeySpec(pseudoRandomKey, macAlgorithm));
    byte[] block = new byte[0];
    int position = 0;
    // Each block is the MAC of the previous block, info and counter. Example with a 32-byte MAC
    // and size 40: block 1 fills bytes 0 to 31. Block 2 would reach 64, which is at least 40, so
    // the loop exits and the tail copy takes its first 8 bytes.
    while (true) {
      mac.update(block);
      mac.update(info);
      mac.update((byte) counter);
      block = mac.doFinal();
      int length = block.length;
      int next = position + length;
      if (next >= size) {
        break;
      }
      System.arraycopy(block, 0, result, position, length);
      counter++;
      position = next;
    }
    // Copies the final, possibly partial block; for size 0 it copies nothing.
    System.arraycopy(block, 0, result, position, size - position);

    return new EciesHkdfSenderKem.KemKey(encodedSenderPublicKey, result);
  }}
