// Stand-in for the Google Mobile Ads SDK's internal callback source (not served); CallbackRunnable only names the type.
package com.google.android.ads;

public interface CallbackSource {
}
