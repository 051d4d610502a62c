/*
 * Groups the two DefaultPair entries into one array, first then second.
 */
package com.google.android.ads;

final class DefaultVariants {

  static final VariantEntry[] DEFAULT_PAIR =
      new VariantEntry[] {
          DefaultPair.first,
          DefaultPair.second,
      };
}
