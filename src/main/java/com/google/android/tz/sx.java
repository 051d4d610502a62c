package com.google.android.tz;

/**
 * @param <ResourceT> The type of resource that will be delivered to {@link #a(Object)}.
 */
@Deprecated
public abstract class sx<ResourceT> implements s41<ResourceT> {
  /**
   * Ignores the resource; subclasses override this to act on it.
   */
  public void a(Object resource) {
  }
}
