/*
 * Adds a "view_hierarchy" bundle to the Bundle it is given, but only while the COLLECT flag is on.
 * The bundle records the top activity's class name, the width and height from the config source,
 * and the parent list when it is non-empty. With the flag off, the given bundle is left untouched.
 */
package com.google.android.ads;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.List;

public final class ViewHierarchyCollector implements ValueAcceptor {
    public final Context context;
    public final ConfigSource configSource;
    public final List parents;

    public ViewHierarchyCollector(Context context, ConfigSource configSource, List parents) {
        this.context = context;
        this.configSource = configSource;
        this.parents = parents;
    }

    @Override
    public final void accept(Object obj) {
        Bundle bundle = (Bundle) obj;
        if (!((Boolean) ViewHierarchyFlags.COLLECT.value()).booleanValue()) {
            return;
        }

        Bundle bundle2 = new Bundle();

        AppContainer.instance();
        String className = null;
        Context context = this.context;
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            if (activityManager != null) {
                // Only the most recent task is requested. Any failure or empty answer leaves
                // className null, which is still stored under "activity".
                List<ActivityManager.RunningTaskInfo> appTasks = activityManager.getRunningTasks(1);
                if (appTasks != null && !appTasks.isEmpty()) {
                    ActivityManager.RunningTaskInfo runningTaskInfo = appTasks.get(0);
                    if (runningTaskInfo != null && runningTaskInfo.topActivity != null) {
                        className = runningTaskInfo.topActivity.getClassName();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        bundle2.putString("activity", className);

        Bundle bundle3 = new Bundle();
        bundle3.putInt("width", this.configSource.width);
        bundle3.putInt("height", this.configSource.height);
        bundle2.putBundle("size", bundle3);

        List list = this.parents;
        // An empty list leaves out the "parents" key entirely; otherwise every element must be
        // Parcelable, or the toArray into a Parcelable array fails.
        if (!list.isEmpty()) {
            bundle2.putParcelableArray(
                    "parents",
                    (Parcelable[]) list.toArray(new Parcelable[list.size()])
            );
        }
        bundle.putBundle("view_hierarchy", bundle2);
    }
}
