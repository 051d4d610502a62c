// Stand-in for the Google Mobile Ads SDK's internal response format (not served); AdapterConfig only names the type.
package com.google.android.ads;

public class ResponseFormat {
}
