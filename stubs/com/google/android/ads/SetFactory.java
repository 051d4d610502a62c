// Stand-in for the Google Mobile Ads SDK's internal set factory (not served); only what SetProvider2 calls.
package com.google.android.ads;

import java.util.Set;

public interface SetFactory extends ProviderBinding {
    @Override
    Set get();
}
