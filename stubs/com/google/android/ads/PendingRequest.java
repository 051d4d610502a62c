// Stand-in for the Google Mobile Ads SDK's internal pending request of RequestFactory (not served); only the type.
package com.google.android.ads;

public class PendingRequest {
}
