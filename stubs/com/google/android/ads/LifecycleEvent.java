// Stand-in for the Google Mobile Ads SDK's internal activity lifecycle event (not served) that WeakActivityCallbacks dispatches.
package com.google.android.ads;

import android.app.Application;

abstract class LifecycleEvent {
    abstract void dispatchTo(Application.ActivityLifecycleCallbacks callbacks);
}
