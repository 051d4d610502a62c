// Stand-in for the Google Mobile Ads SDK's internal lifecycle event (not served) that WeakActivityCallbacks dispatches: it calls onActivityPaused on the callbacks.
package com.google.android.ads;

import android.app.Activity;
import android.app.Application;

final class ActivityPausedEvent extends LifecycleEvent {
    private final Activity activity;

    ActivityPausedEvent(WeakActivityCallbacks source, Activity activity) {
        this.activity = activity;
    }

    @Override
    void dispatchTo(Application.ActivityLifecycleCallbacks callbacks) {
        callbacks.onActivityPaused(activity);
    }
}
