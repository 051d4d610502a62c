/*
 * Abstracts the host an activity lifecycle callback lives in: it exposes the activity, stores and
 * looks up callbacks by string id, and launches activities for a result.
 */
package com.google.android.ads;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface ActivityLifecycleHost {
    Activity getActivity();

    <T extends LifecycleCallback> T getCallback(String id, Class<T> cls);

    void addCallback(String id, LifecycleCallback callback);

    void startActivityForResult(Intent input, int requestCode);
}
