// Stand-in for the Google Mobile Ads SDK's internal NetworkParams binding (not served); only what ConfigFactory calls.
package com.google.android.ads;

public interface NetworkParamsBinding extends ProviderBinding {
    NetworkParams provide();
}
