/*
 * Builds an AdLoader from the session, context, config source, listener, tracker, cache and
 * reporter, passing the int through unchanged.
 */
package com.google.android.ads;

import android.content.Context;

public final class LoaderFactory implements ValueFactory
{
    public static AdLoader create(LoaderSession session, Context context, ConfigSource configProvider, int i, LoaderListener listener, RequestTracker tracker, ResponseCache cache, EventReporter reporter) {
        return new AdLoader(session, context, configProvider, i, listener, tracker, cache, reporter);
    }
}
