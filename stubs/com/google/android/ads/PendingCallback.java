// Stand-in for the Google Mobile Ads SDK's internal pending callback (not served); CallbackRunnable only passes it on.
package com.google.android.ads;

public interface PendingCallback {
}
