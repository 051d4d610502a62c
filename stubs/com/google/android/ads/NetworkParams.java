// Stand-in for the Google Mobile Ads SDK's internal network parameters (not served); ConfigFactory reads details.
package com.google.android.ads;

public class NetworkParams {
    public String details;
}
