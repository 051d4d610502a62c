// Stand-in for the Google Mobile Ads SDK's internal Bundle-to-JSON converter (not served); only what BundleCallAdapter calls.
package com.google.android.ads;

import android.os.Bundle;
import org.json.JSONException;
import org.json.JSONObject;

final class BundleConverter {
    private static final BundleConverter INSTANCE = new BundleConverter();

    static BundleConverter getInstance() {
        return INSTANCE;
    }

    JSONObject convert(Bundle bundle) throws JSONException {
        JSONObject json = new JSONObject();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            json.put(key, value instanceof Bundle ? convert((Bundle) value) : JSONObject.wrap(value));
        }
        return json;
    }
}
