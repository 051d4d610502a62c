// Stand-in for the Google Mobile Ads SDK's internal creator interface of ValueList's DEFAULT_FORMAT (a shaded media3 Bundleable.Creator, not served); only the type.
package com.google.android.ads;

public interface ValueFormat {
}
