// Stand-in for the Google Mobile Ads SDK's internal interface w33 (obfuscated, not served) that st4 implements.
package com.google.android.tz;

import android.view.MotionEvent;
import org.json.JSONObject;

public interface w33 {
    JSONObject a();

    void b(MotionEvent motionEvent);

    void c();

    JSONObject zza();
}
