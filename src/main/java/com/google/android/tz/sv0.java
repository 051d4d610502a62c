/*
 * Thin wrapper over the Context and its PackageManager for permission checks, package and
 * application lookups, label and icon loading, and instant-app detection of the caller. The lookup
 * methods throw NameNotFoundException for an unknown package.
 */
package com.google.android.tz;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import androidx.core.util.Pair;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.common.wrappers.InstantApps;

public class sv0 {
    protected final Context a;

    public sv0(Context context) {
        this.a = context;
    }

    public int a(String permission) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, covering both the
        // calling process and this one.
        return this.a.checkCallingOrSelfPermission(permission);
    }

    public int b(String permission, String packageName) {
        return this.a.getPackageManager().checkPermission(permission, packageName);
    }

    public ApplicationInfo c(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.a.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public CharSequence d(String packageName) throws PackageManager.NameNotFoundException {
        // Looks up the ApplicationInfo with flags 0 only to resolve its label.
        return this.a.getPackageManager().getApplicationLabel(this.a.getPackageManager().getApplicationInfo(packageName, 0));
    }

    public Pair<CharSequence, Drawable> e(String packageName) throws PackageManager.NameNotFoundException {
        // A single ApplicationInfo lookup serves both the label and the icon in the returned pair.
        ApplicationInfo applicationInfo = this.a.getPackageManager().getApplicationInfo(packageName, 0);
        return Pair.create(this.a.getPackageManager().getApplicationLabel(applicationInfo), this.a.getPackageManager().getApplicationIcon(applicationInfo));
    }

    public PackageInfo f(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.a.getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * Reports whether the caller is an instant app: if the calling uid is this process's own, the
     * own context is checked; otherwise the uid is resolved to a package name.
     */
    public boolean g() {
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantApps.isInstantApp(this.a);
        }
        // PackageManager.isInstantApp(String) exists only from API 26, so older devices and
        // unresolved uids fall through to false.
        if (PlatformVersion.isAtLeastO()) {
            String nameForUid = this.a.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return this.a.getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }
}
