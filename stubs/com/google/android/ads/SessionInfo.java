// Stand-in for the Google Mobile Ads SDK's internal session record (not served); DelegatingCallback only passes it on.
package com.google.android.ads;

public class SessionInfo {
}
