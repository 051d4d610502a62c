// Stand-in for the Google Mobile Ads SDK's internal value handler that NoopHandler implements (not served); it has no members.
package com.google.android.ads;

public interface ValueHandler<T> {
}
