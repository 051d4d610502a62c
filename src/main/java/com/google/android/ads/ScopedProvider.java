package com.google.android.ads;

import java.util.Objects;
import dagger.Lazy;
import javax.inject.Provider;

/**
 * A provider that invokes the wrapped provider only once and returns the cached value afterwards.
 */
public final class ScopedProvider implements Provider, Lazy {
  private static final Object UNINITIALIZED = new Object();

  private volatile Object instance = UNINITIALIZED;
  private volatile Provider provider;

  private ScopedProvider(Provider provider) {
    this.provider = provider;
  }

  /**
   * Returns the provider itself if it already implements ScopedMarker, or otherwise the provider
   * decorated to be scoped.
   */
  public static Lazy of(Provider provider) {
    // Any ScopedMarker is returned unwrapped, so it is assumed to cache on its own.
    if (provider instanceof Lazy) {
      return (Lazy) provider;
    }
    return new ScopedProvider(Objects.requireNonNull(provider));
  }

  /** Decorates the provider provided to only invoke it a single time. */
  public static Provider scoped(Provider provider) {
    // Fails with NullPointerException on a null provider.
    provider.getClass();
    // Wrapping is skipped only for an existing ScopedProvider, unlike of(), which accepts any
    // ScopedMarker.
    if (provider instanceof ScopedProvider) {
      return provider;
    }
    return new ScopedProvider(provider);
  }

  @Override
  public final Object get() {
    Object localInstance = instance;
    Object uninitialized = UNINITIALIZED;
    // Double-checked locking: the volatile read skips the lock once a value is stored.
    if (localInstance == uninitialized) {
      synchronized (this) {
        localInstance = instance;
        if (localInstance == uninitialized) {
          // Calling the provider while holding the lock lets a recursive call on the same thread
          // re-enter and store a value first.
          localInstance = provider.get();
          Object previousSeen = instance;
          // A recursive call may already have stored a value; it has to match this one.
          if (previousSeen != uninitialized && previousSeen != localInstance) {
            throw new IllegalStateException(
                new StringBuilder(118 + String.valueOf(previousSeen).length() + String.valueOf(localInstance).length())
                    .append("Scoped provider was invoked recursively returning ")
                    .append("different results: ")
                    .append(previousSeen)
                    .append(" & ")
                    .append(localInstance)
                    .append(". This is likely due to a circular dependency.")
                    .toString());
          }
          // Clearing the provider only after storing the instance keeps the fast path from ever
          // seeing a cleared provider without a value.
          instance = localInstance;
          // Null out the reference so that we don't hold onto the provider longer than we need.
          provider = null;
        }
      }
    }
    return localInstance;
  }
}
