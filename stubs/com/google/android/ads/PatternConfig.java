// Stand-in for the synthetic constructor argument of media3's private CryptoInfo.PatternHolderV24, which CryptoPatternHolder copies; unused.
package com.google.android.ads;

final class PatternConfig {
}
