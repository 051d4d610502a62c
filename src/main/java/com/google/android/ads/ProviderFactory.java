/*
 * Each get casts the provider's value to ConfigHolder and wraps it with the secondary key in a new
 * BoundItem.
 */
package com.google.android.ads;

public final class ProviderFactory implements InstanceFactory {
  private final ProviderBinding provider;

  public ProviderFactory(ProviderBinding provider) {
    this.provider = provider;
  }

  @Override
  public final Object get() {
    ConfigHolder taskFactory = (ConfigHolder) provider.get();
    return new BoundItem(taskFactory, Constants.secondaryKey);
  }
}
