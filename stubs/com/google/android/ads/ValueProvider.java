// Stand-in for the Google Mobile Ads SDK's internal value provider that OptionsSupplier implements (its shaded Dagger Provider, not served).
package com.google.android.ads;

public interface ValueProvider {
    Object get();
}
