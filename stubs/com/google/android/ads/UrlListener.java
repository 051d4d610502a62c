// Stand-in for the Google Mobile Ads SDK's internal URL result listener (not served); only what UrlLoadCallback calls.
package com.google.android.ads;

public interface UrlListener {
    void onResult(Object result);
}
