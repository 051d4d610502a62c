// Stand-in for the Google Mobile Ads SDK's internal loader of AdRequestHolder's options (not served); AdRequestHolder only creates one.
package com.google.android.ads;

public final class OptionsLoader {
    final AdRequestHolder holder;

    public OptionsLoader(AdRequestHolder holder) {
        this.holder = holder;
    }
}
