// Stand-in for the Google Mobile Ads SDK's internal request configuration that ConfigBuilder builds (not served); only the type.
package com.google.android.ads;

public class RequestConfig {
}
