// Stand-in for the Google Mobile Ads SDK's internal dispatch listener (not served); DeferredDispatchTask only passes it on.
package com.google.android.ads;

public interface DispatchListener {
}
