/*
 * Reads the secondary binding and the settings flag again on every get, so the returned set
 * follows the flag's current value.
 */
package com.google.android.ads;

import java.util.Collections;
import java.util.Set;

/**
 * Provides a set holding a single {@link BoundItem} when the flag is enabled, or an empty set.
 */
public final class SetProvider implements InstanceFactory {

  private final ProviderBinding primaryProvider;
  private final ProviderBinding secondaryProvider;

  public SetProvider(ProviderBinding primarySource, ProviderBinding secondarySource) {
    this.primaryProvider = primarySource;
    this.secondaryProvider = secondarySource;
  }

  @Override
  public final Object get() {
    SetKey key = Constants.primaryKey;
    Checks.checkNotNull(key);
    // The secondary source is read before the flag is checked, even when its value ends up unused.
    SetValue provider = ((SetSource) secondaryProvider).get();
    BooleanValue flag = Flags.BOUND_ITEM_ENABLED;
    boolean enabled = ((Boolean) SettingsHolder.getInstance().get(flag)).booleanValue();
    // Both branches give immutable sets, so callers cannot add to the result.
    Set set = enabled ? Collections.singleton(new BoundItem(provider, key)) : Collections.emptySet();
    Checks.checkNotNull(set);

    return set;
  }
}
