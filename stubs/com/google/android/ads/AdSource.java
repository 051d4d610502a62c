// Stand-in for the Google Mobile Ads SDK's internal ad source (not served); only what ResponseCache calls.
package com.google.android.ads;

public interface AdSource {
    TextValue getContent();

    TextValue getExtraContent();
}
