// Stand-in for the Google Mobile Ads SDK's internal pair of default variants that DefaultVariants lists (not served).
package com.google.android.ads;

final class DefaultPair {
    static final VariantEntry first = new VariantEntry();
    static final VariantEntry second = new VariantEntry();
}
