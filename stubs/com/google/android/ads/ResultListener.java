// Stand-in for the Google Mobile Ads SDK's internal listener event that DelegatingCallback implements (not served).
package com.google.android.ads;

public interface ResultListener {
    void accept(Object action);
}
