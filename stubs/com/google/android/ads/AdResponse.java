// Stand-in for the Google Mobile Ads SDK's internal ad response (not served); only what ResponseParser, AdapterConfig and ResponseCache use.
package com.google.android.ads;

import com.google.android.gms.internal.ads.zzfek;

public abstract class AdResponse {
    public static class ResponseInfo {
        public ResponseFormat format;
    }

    public String body;
    public ResponseInfo responseInfo;

    public abstract TextValue getContent() throws zzfek;

    public abstract TextValue getExtraContent() throws zzfek;

    public abstract void validate() throws zzfek;
}
