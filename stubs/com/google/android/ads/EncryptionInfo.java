// Stand-in for the encryption info (media3 decoder CryptoInfo) that the ads SDK's shaded CodecAdapter takes (not served in that form); only the type.
package com.google.android.ads;

public class EncryptionInfo {
}
