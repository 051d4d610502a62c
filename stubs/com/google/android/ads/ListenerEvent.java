// Stand-in for the Google Mobile Ads SDK's internal listener event that IntValueConsumer implements (not served).
package com.google.android.ads;

public interface ListenerEvent {
    void accept(Object listener);
}
