// Stand-in for the Google Mobile Ads SDK's internal lifecycle event (not served) that WeakActivityCallbacks dispatches: it calls onActivitySaveInstanceState on the callbacks.
package com.google.android.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

final class ActivitySaveStateEvent extends LifecycleEvent {
    private final Activity activity;
    private final Bundle bundle;

    ActivitySaveStateEvent(WeakActivityCallbacks source, Activity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    void dispatchTo(Application.ActivityLifecycleCallbacks callbacks) {
        callbacks.onActivitySaveInstanceState(activity, bundle);
    }
}
