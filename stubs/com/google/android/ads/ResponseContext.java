// Stand-in for the Google Mobile Ads SDK's internal response context (not served); FutureCombiner only names the type.
package com.google.android.ads;

public class ResponseContext {
}
