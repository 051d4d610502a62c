// Stand-in for the Google Mobile Ads SDK's internal source of SetProvider's listener (not served); only what SetProvider calls.
package com.google.android.ads;

public interface SetSource extends ProviderBinding {
    @Override
    SetValue get();
}
