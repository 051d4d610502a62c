// Stand-in for the Google Mobile Ads SDK's internal provider interface (its shaded Dagger Provider, not served).
package com.google.android.ads;

public interface Provider2 {
    Object get();
}
