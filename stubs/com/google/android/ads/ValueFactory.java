// Stand-in for the Google Mobile Ads SDK's internal value factory (its shaded Dagger Factory, not served); callers use get() and create(), which gives the same value.
package com.google.android.ads;

public interface ValueFactory {
    Object get();

    default Object create() {
        return get();
    }
}
