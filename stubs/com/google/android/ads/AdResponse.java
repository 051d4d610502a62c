// Stand-in for the Google Mobile Ads SDK's internal ad response (not served); only the fields ResponseParser and AdapterConfig use.
package com.google.android.ads;

public class AdResponse {
    public static class ResponseInfo {
        public ResponseFormat format;
    }

    public String body;
    public ResponseInfo responseInfo;
}
