// Stand-in for the Google Mobile Ads SDK's internal listener event that StringPairAction implements (not served).
package com.google.android.ads;

public interface Acceptor {
    void accept(Object listener);
}
