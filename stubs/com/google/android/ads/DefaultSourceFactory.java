// Stand-in for the Google Mobile Ads SDK's internal default SourceFactory (not served); it has no members.
package com.google.android.ads;

final class DefaultSourceFactory implements SourceFactory {
}
