// Stand-in for the Google Mobile Ads SDK's internal provider binding (its shaded Dagger Provider, not served).
package com.google.android.ads;

public interface ProviderBinding {
    Object get();
}
