/*
 * Switches an app component on or off through PackageManager and logs the outcome at debug level.
 * Any exception is caught and logged rather than thrown, so callers get no signal of failure.
 */
package com.google.android.ads;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import androidx.work.Logger;

public class PackageComponentHelper {
    private static final String TAG = Logger.tagWithPrefix("PackageManagerHelper");

    /**
     * Enables or disables the given component without killing the app.
     */
    public static void setComponentEnabled(Context context, Class<?> clazz, boolean enabled) {
        try {
            PackageManager pm = context.getPackageManager();
            // The component is resolved by the class's full name within the context's own package.
            ComponentName componentName = new ComponentName(context,
                    clazz.getName());
            // The state is set explicitly to enabled or disabled, never back to the manifest
            // default, and DONT_KILL_APP keeps the app's process running through the change.
            pm.setComponentEnabledSetting(componentName,
                    enabled
                            ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                            : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
            Logger.get().debug(TAG, String.format("%s %s",
                    clazz.getName(),
                    enabled ? "enabled" : "disabled"));
        } catch (Exception e) {
            Logger.get().debug(TAG, String.format("%s could not be %s", clazz.getName(),
                    enabled ? "enabled" : "disabled"), e);
        }
    }
}
