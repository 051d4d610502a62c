// Stand-in for the Google Mobile Ads SDK's internal string-pair listener that StringPairAction calls (not served).
package com.google.android.ads;

public interface PairListener {
    void onPair(String first, String second);
}
