/*
 * Forwards Activity lifecycle callbacks to another callbacks object held only through a weak
 * reference, so registration with the Application does not keep that target alive. Each lifecycle
 * method wraps its arguments in an event object and hands it to dispatch. The constructor
 * registers nothing; the caller registers this wrapper, and it unregisters itself on the first
 * event after the target is collected.
 */
package com.google.android.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

final class WeakActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Weak so the wrapped callbacks can be garbage collected while this wrapper stays registered.
     */
    private final WeakReference callbacksRef;

    private final Application application;

    /**
     * Set after unregistering so events that still arrive later don't repeat the call.
     */
    private boolean unregistered = false;

    public WeakActivityCallbacks(Application application, Application.ActivityLifecycleCallbacks callbacks) {
        this.callbacksRef = new WeakReference(callbacks);
        this.application = application;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        dispatch(new ActivityCreatedEvent(this, activity, bundle));
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        dispatch(new ActivityStartedEvent(this, activity));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        dispatch(new ActivityResumedEvent(this, activity));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        dispatch(new ActivityPausedEvent(this, activity));
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        dispatch(new ActivityStoppedEvent(this, activity));
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        dispatch(new ActivitySaveStateEvent(this, activity, bundle));
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        dispatch(new ActivityDestroyedEvent(this, activity));
    }

    // Forwards the event to the wrapped callbacks, or unregisters once they have been collected.
    protected final void dispatch(LifecycleEvent event) {
        // Any exception from the target or from unregistering is caught and dropped, so it never
        // propagates into the framework's lifecycle dispatch.
        try {
            Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = (Application.ActivityLifecycleCallbacks) this.callbacksRef.get();
            if (activityLifecycleCallbacks != null) {
                event.dispatchTo(activityLifecycleCallbacks);
            } else if (!this.unregistered) {
                this.application.unregisterActivityLifecycleCallbacks(this);
                this.unregistered = true;
            }
        } catch (Exception e) {
        }
    }
}
