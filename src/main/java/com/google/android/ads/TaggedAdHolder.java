/*
 * Immutable pair of a string key and a payload, read through static accessors.
 */
package com.google.android.ads;

import com.google.android.gms.internal.ads.zzakm;

final class TaggedAdHolder {
  private final zzakm payload;
  private final String key;

  TaggedAdHolder(String key, zzakm payload) {
    super();
    this.key = key;
    this.payload = payload;
  }

  static zzakm getPayload(TaggedAdHolder holder) {
    return holder.payload;
  }

  static String getKey(TaggedAdHolder holder) {
    return holder.key;
  }
}
