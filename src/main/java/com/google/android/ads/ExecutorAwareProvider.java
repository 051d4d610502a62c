/*
 * On each get, casts the bound provider's value to ConfigHolder and returns a new BoundItem that
 * pairs it with Constants.defaultKey.
 */
package com.google.android.ads;

/** Wraps the provided value with the default executor. */
public final class ExecutorAwareProvider implements Provider2 {

  private final ProviderBinding provider;

  public ExecutorAwareProvider(ProviderBinding provider) {
    this.provider = provider;
  }

  @Override
  public final Object get() {
    ConfigHolder item = (ConfigHolder) provider.get();
    return new BoundItem(item, Constants.defaultKey);
  }
}
