// Stand-in for the Google Mobile Ads SDK's internal bundle writer that NativeVersionBundler implements (not served).
package com.google.android.ads;

public interface BundleWriter {
    void putNativeVersion(Object bundle);
}
