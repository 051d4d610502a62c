// Stand-in for the Google Mobile Ads SDK's internal provider of the service that BundleCallAdapter calls (not served).
package com.google.android.ads;

import org.json.JSONObject;

public interface ServiceProvider {
    interface Service {
        ResultFuture load(JSONObject request);
    }

    Service getService();
}
