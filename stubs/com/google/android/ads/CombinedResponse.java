// Stand-in for the Google Mobile Ads SDK's internal combined ad response (not served) that FutureCombiner builds from its three parts.
package com.google.android.ads;

import org.json.JSONObject;

public final class CombinedResponse {
    public final ResponseContext context;
    public final JSONObject json;
    public final ResponseExtras extras;

    public CombinedResponse(ResponseContext context, JSONObject json, ResponseExtras extras) {
        this.context = context;
        this.json = json;
        this.extras = extras;
    }
}
