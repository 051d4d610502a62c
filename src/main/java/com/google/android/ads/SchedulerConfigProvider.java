package com.google.android.ads;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

public final class SchedulerConfigProvider implements InstanceFactory<SchedulerConfig> {
    private final InstanceProvider<TimeSource> configProvider;

    public SchedulerConfigProvider(InstanceProvider<TimeSource> provider) {
        this.configProvider = provider;
    }

    public static SchedulerConfig provideSchedulerConfig(TimeSource timeSource) {
        // A null scheduler config from the module is rejected with an exception here instead of
        // being passed on.
        return (SchedulerConfig) ProvisionChecks.checkNotNull(SchedulingModule.schedulerConfig(timeSource), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SchedulerConfigProvider create(InstanceProvider<TimeSource> provider) {
        return new SchedulerConfigProvider(provider);
    }

    @Override
    public final SchedulerConfig get() {
        // A time source is fetched from the provider on every call, so each get builds a new
        // config.
        return provideSchedulerConfig(this.configProvider.get());
    }
}
