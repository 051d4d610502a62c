// Stand-in for the Google Mobile Ads SDK's internal dispatch extras (not served); DeferredDispatchTask only passes them on.
package com.google.android.ads;

public class DispatchExtras {
}
