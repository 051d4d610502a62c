// Stand-in for the Google Mobile Ads SDK's internal configuration listener that ExecutorAwareProvider and ProviderFactory bind (not served); only the type.
package com.google.android.ads;

public interface ConfigHolder {
}
