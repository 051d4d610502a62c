// Stand-in for the Google Mobile Ads SDK's internal object creator (a shaded media3 Bundleable.Creator, not served); AdPlaybackState only names the type.
package com.google.android.ads;

public interface ObjectCreator {
}
