// Stand-in for the Google Mobile Ads SDK's internal native-ad view controller qu4 (obfuscated, not served); only what st4 calls.
package com.google.android.tz;

import android.view.View;
import java.util.Map;
import org.json.JSONObject;

public abstract class qu4 implements View.OnTouchListener, View.OnClickListener {
    public abstract JSONObject m();

    public abstract Map n();

    public abstract JSONObject k();
}
