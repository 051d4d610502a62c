// Stand-in for the Google Mobile Ads SDK's internal instance factory (its shaded Dagger Factory, not served).
package com.google.android.ads;

public interface InstanceFactory {
    Object get();
}
