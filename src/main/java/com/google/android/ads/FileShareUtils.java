package com.google.android.ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

/**
 * Hands the app's files to other apps through its FileProvider (authority
 * "<package>.fileprovider", paths in res/xml/file_share_paths.xml).
 */
public class FileShareUtils {

    /**
     * The content uri of a file under the provider's paths, or null when the file lies elsewhere.
     */
    public static Uri getUri(Context context, File file) {
        // A null file gives null without calling the provider.
        if (file == null) {
            return null;
        }
        try {
            // The authority has to stay equal to the one the provider is declared under.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            AppComponent.getInstance().getLogger().logException("FileShareUtils", "getUri:" + file, e);
            return null;
        }
    }

    /**
     * The file name a URL's file is kept under: its last path segment.
     */
    public static String getFileName(Context context, String url) {
        if (url == null) {
            return null;
        }
        return Uri.parse(url).getLastPathSegment();
    }

    /**
     * Lets every app that can take the intent read and write the uri.
     */
    public static void grantUriPermissions(Context context, Intent intent, Uri uri) {
        // MATCH_DEFAULT_ONLY keeps activities that can take an implicit intent; each of their
        // packages gets the grant by name.
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resolveInfos) {
            context.grantUriPermission(resolveInfo.activityInfo.packageName, uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }
}
