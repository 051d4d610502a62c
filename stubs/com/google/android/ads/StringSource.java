// Stand-in for the Google Mobile Ads SDK's internal string source (not served); only what StringProviderFactory calls.
package com.google.android.ads;

public interface StringSource {
    String value();
}
