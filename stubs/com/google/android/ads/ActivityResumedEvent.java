// Stand-in for the Google Mobile Ads SDK's internal lifecycle event (not served) that WeakActivityCallbacks dispatches: it calls onActivityResumed on the callbacks.
package com.google.android.ads;

import android.app.Activity;
import android.app.Application;

final class ActivityResumedEvent extends LifecycleEvent {
    private final Activity activity;

    ActivityResumedEvent(WeakActivityCallbacks source, Activity activity) {
        this.activity = activity;
    }

    @Override
    void dispatchTo(Application.ActivityLifecycleCallbacks callbacks) {
        callbacks.onActivityResumed(activity);
    }
}
