// Stand-in for the Google Mobile Ads SDK's internal creator of AdPlaybackState (not served); AdPlaybackState only reads INSTANCE.
package com.google.android.ads;

final class AdPlaybackStateCreator implements ObjectCreator {
    static final AdPlaybackStateCreator INSTANCE = new AdPlaybackStateCreator();
}
