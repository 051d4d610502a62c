// Stand-in for the Google Mobile Ads SDK's internal int listener that IntValueConsumer calls (not served).
package com.google.android.ads;

public interface IntListener {
    void onValue(int value);
}
