// Stand-in for the Google Mobile Ads SDK's internal signal-collection session (not served) that AbstractTimedCall runs in; only what AbstractTimedCall calls.
package com.google.android.ads;

import android.content.Context;
import java.lang.reflect.Method;

public abstract class TimingSession {
    public abstract Method findMethod(String name, String signature);

    public abstract TimingRecorder getTimingRecorder();

    public abstract Context getContext();
}
