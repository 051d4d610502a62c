/*
 * Starts one request that refreshes the app's timestamps on the backend and only logs whether it
 * succeeded.
 */
package com.google.android.ads;

import android.app.Activity;

import com.evdenia.utils.ErrorCodes;

/**
 * Asks the backend for the app's timestamps, which flags what changed since the last sync.
 */
public class CheckForMobileAppUpdateTask {
    private final Activity activity;

    public CheckForMobileAppUpdateTask(Activity activity) {
        this.activity = activity;
    }

    public void execute() {
        AppComponent.getInstance().getNetworkModule().updateAppTimestamps(activity, new ResultCallback<Object>() {
            @Override
            public void onResult(boolean success, Object object, String message, ErrorCodes responseCode) {
                // The outcome is logged only; a failure shows nothing to the user.
                AppComponent.getInstance().getLogger().log("CheckForMobileAppUpdateTask", "timestamps synced: " + success);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
