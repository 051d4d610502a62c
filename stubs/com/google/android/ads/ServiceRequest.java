// Stand-in for the Google Mobile Ads SDK's internal service request (not served); ProxyCallAdapter only passes it on.
package com.google.android.ads;

public class ServiceRequest {
}
