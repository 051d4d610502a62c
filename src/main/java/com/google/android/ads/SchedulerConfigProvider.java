/*
 * Dagger-style factory that makes a SchedulerConfig by fetching a Clock from its provider and
 * passing it to SchedulingConfigModule_ConfigFactory.config. The static provideSchedulerConfig
 * rejects a null result with the standard @Provides message. create is the usual way to build the
 * factory.
 */
package com.google.android.ads;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory;
import com.google.android.datatransport.runtime.time.Clock;
import javax.inject.Provider;

public final class SchedulerConfigProvider implements Factory<SchedulerConfig> {
    /**
     * This field supplies the Clock, which get() reads from it on each call.
     */
    private final Provider<Clock> configProvider;

    public SchedulerConfigProvider(Provider<Clock> provider) {
        this.configProvider = provider;
    }

    public static SchedulerConfig provideSchedulerConfig(Clock timeSource) {
        return (SchedulerConfig) Preconditions.checkNotNull(SchedulingConfigModule_ConfigFactory.config(timeSource), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SchedulerConfigProvider create(Provider<Clock> provider) {
        return new SchedulerConfigProvider(provider);
    }

    @Override
    public final SchedulerConfig get() {
        return provideSchedulerConfig(this.configProvider.get());
    }
}
