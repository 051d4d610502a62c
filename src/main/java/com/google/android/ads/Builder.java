package com.google.android.ads;

import android.content.Context;

/**
 * Fluent builder in which each setter returns the builder, so calls can be chained before build.
 */
public interface Builder {

    /**
     * Sets the config source.
     *
     * @param configSource Reference to config source
     * @return Reference to the builder
     */
    Builder withConfig(ConfigSource configSource);

    /**
     * Sets the name.
     *
     * @param productName Name
     * @return Return reference to the builder
     */
    Builder withName(String productName);

    /**
     * Sets the context.
     *
     * @param context Reference to the context
     * @return Return reference to the builder
     */
    Builder withContext(Context context);

    /**
     * Builds the product.
     *
     * @return Reference to the product
     */
    Product build();
}
