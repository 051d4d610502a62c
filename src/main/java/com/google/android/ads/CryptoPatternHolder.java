/*
 * Keeps one reusable encryption Pattern tied to a MediaCodec CryptoInfo; setPattern changes its
 * block counts and reapplies it.
 */
package com.google.android.ads;

import android.media.MediaCodec;

/**
 * Wrapper for a {@link MediaCodec.CryptoInfo.Pattern}.
 */
final class CryptoPatternHolder {

    private final MediaCodec.CryptoInfo cryptoInfo;
    private final MediaCodec.CryptoInfo.Pattern pattern;

    /* package */ CryptoPatternHolder(MediaCodec.CryptoInfo cryptoInfo, PatternConfig config) {
        this.cryptoInfo = cryptoInfo;
        pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    static void setPattern(CryptoPatternHolder holder, int blocksToEncrypt, int blocksToSkip) {
        // The Pattern is mutated in place, then set on cryptoInfo again so the new counts take
        // effect there.
        holder.pattern.set(blocksToEncrypt, blocksToSkip);
        holder.cryptoInfo.setPattern(holder.pattern);
    }
}
