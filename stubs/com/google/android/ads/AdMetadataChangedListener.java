// Stand-in for the Google Mobile Ads SDK's internal IOnAdMetadataChangedListener (not served) that AdMetadataListenerProxy implements.
package com.google.android.ads;

public interface AdMetadataChangedListener {
    void onAdMetadataChanged();
}
