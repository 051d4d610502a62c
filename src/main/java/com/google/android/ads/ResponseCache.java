package com.google.android.ads;

import com.google.android.gms.internal.ads.zzfek;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

/**
 * {@link ResponseCache} stores {@link CachedEntry} instances by key.
 * The cache only stores the first entry added for a key.
 */

public final class ResponseCache {

  @GuardedBy("this")
  private final Map entries = new HashMap<>();

  ResponseCache() {}

  /**
   * Returns the {@link CachedEntry} stored with the given {@code url} key, or {@code null} if no
   * such mapping exists.
   */
  @Nullable
  public final synchronized CachedEntry getEntry(String url) {
    // Returns null both when the key was never added and when the entry stored for it is null.
    return (CachedEntry) entries.get(url);
  }

  /** Returns the first non-{@code null} {@link CachedEntry} stored with the given {@link #getEntry} keys. */
  @Nullable
  public final CachedEntry findFirstEntry(List keys) {
    // Keys are tried in list order, so an earlier key wins when several are cached. An empty list
    // gives null.
    for (String key : (List<String>) keys) {
      CachedEntry entry = getEntry(key);
      if (entry != null) {
        return entry;
      }
    }
    return null;
  }

  /**
   * Returns the String representation of the content of the {@link CachedEntry} stored with the
   * given {@code url}, or empty if no such mapping exists or if the entry has no content.
   */
  public final String getEntryText(String url) {
    CachedEntry entry = getEntry(url);
    if (entry != null) {
      TextValue asset = entry.content;
      if (asset != null) {
        return asset.toString();

      }
    }
    return "";
  }

  /**
   * Adds a {@link CachedEntry} to the cache for the given key, unless an entry for that key already
   * exists. Values that fail to load are stored as {@code null}.
   */
  final synchronized void putEntry(String cacheKey, @Nullable AdResponse response) {
    // First entry wins: a later response for the same key is ignored, even if the earlier one
    // failed to load.
    if (entries.containsKey(cacheKey)) {
      return;
    }

    TextValue asset2 = null;
    TextValue asset;
    if (response != null) {
      try {
        // A failed read leaves the content null but still caches an entry, so the key is not
        // retried.
        asset = response.getContent();
      } catch (zzfek failure) {
        asset = null;
      }
    } else {
      asset = null;
    }
    if (response != null) {
      try {
        asset2 = response.getExtraContent();
      } catch (zzfek failure) {
        // Left as null.
      }
    }

    boolean cacheable = false;
    // With validation on, an entry is cacheable only if the response is non-null and validates.
    // With it off, even a null response is marked cacheable.
    if (((Boolean) SettingsHolder.getInstance().get(Flags.RESPONSE_VALIDATION)).booleanValue()) {
      if (response != null) {
        try {
          response.validate();
          cacheable = true;
        } catch (zzfek failure) {
          // Stays false.
        }
      }
    } else {
      cacheable = true;
    }

    CachedEntry entry = new CachedEntry(cacheKey, asset, asset2, cacheable);

    entries.put(cacheKey, entry);
  }

  /**
   * Adds a {@link CachedEntry} to the cache for the given key, unless an entry for that key already
   * exists. Nothing is added if reading the source fails.
   */
  final synchronized void putEntryFromSource(String cacheKey, AdSource response) {
    // Same first-entry-wins rule as putEntry, but here a read failure adds nothing, so the key can
    // be filled later.
    if (entries.containsKey(cacheKey)) {
      return;
    }

    TextValue asset = null;
    TextValue asset2 = null;
    // Both reads share one try, so a failure in the second read also discards the first.
    try {
      asset = response.getContent();
      asset2 = response.getExtraContent();
    } catch (Throwable failure) {
      return;
    }

    boolean cacheable = true;

    CachedEntry entry = new CachedEntry(cacheKey, asset, asset2, cacheable);

    entries.put(cacheKey, entry);
  }

}
