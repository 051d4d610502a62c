/*
 * Abstract builder for a RequestConfig: each setter returns the builder for chaining, and build()
 * produces the configuration.
 */
package com.google.android.ads;

public abstract class ConfigBuilder {

    public abstract ConfigBuilder setUnitId(String str);

    public abstract ConfigBuilder setEnabled(boolean bundle);

    public abstract RequestConfig build();

    public abstract ConfigBuilder setPersistent(boolean bundle);
}
