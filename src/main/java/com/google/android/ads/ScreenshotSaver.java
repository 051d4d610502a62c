/*
 * Stores PNG screenshots in a Pictures subfolder named after the app, and lists, deletes and
 * announces them. On API 29 and above it works through MediaStore rows addressed by a relative
 * path; below that it writes plain files under the public Pictures directory and maps them to URIs
 * with FileShareUtils. saveImage picks updateImage for an existing URI and saveNewImage otherwise,
 * and both end by passing the bitmap, PNG format, an output stream, a URI and the caller's
 * callback to the storage module's writeBitmapToStream.
 */
package com.google.android.ads;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class ScreenshotSaver {
    public boolean deleteImage(Context context, Uri uri) {
        // True only if the resolver reports at least one deleted row.
        return context.getContentResolver().delete(uri, null, null) > 0;
    }

    public String getRelativePath(Context context) {
        // MediaStore expects a relative path here, such as Pictures/<app name>, while older
        // versions need an absolute path.
        if (Build.VERSION.SDK_INT >= 29) {
            return Environment.DIRECTORY_PICTURES + File.separator + AppComponent.getInstance().getStorageModule().getAppName();
        }
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + AppComponent.getInstance().getStorageModule().getAppName();
        // Creates the folder when missing so later file writes and listings find it.
        if (!new File(path).exists()) {
            new File(path).mkdirs();
        }
        return path;
    }

    public ArrayList<Uri> listScreenshots(Context context) {
        if (Build.VERSION.SDK_INT >= 29) {
            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // The LIKE pattern matches any relative path containing the app name, not only the
            // exact folder.
            String[] strArr = {"%" + AppComponent.getInstance().getStorageModule().getAppName() + "%"};
            // Only the _id column is read; rows come newest first by date taken.
            Cursor query = context.getContentResolver().query(contentUri, new String[]{"_id", "datetaken", "relative_path"}, "relative_path like ? ", strArr, "datetaken DESC");
            int columnIndex = query.getColumnIndex("_id");
            ArrayList<Uri> arrayList = new ArrayList<>();
            while (query.moveToNext()) {
                arrayList.add(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, query.getString(columnIndex)));
            }
            query.close();
            return arrayList;
        }
        ArrayList<Uri> arrayList2 = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable, which yields an empty
        // list; otherwise order is whatever the file system gives.
        File[] listFiles = new File(getRelativePath(context)).listFiles();
        if (listFiles != null) {
            for (File file : listFiles) {
                Uri fileUri = FileShareUtils.getUri(context, file);
                if (fileUri != null) {
                    arrayList2.add(fileUri);
                }
            }
        }
        return arrayList2;
    }

    private void saveNewImage(Context context, String str, Bitmap bitmap, AsyncTaskRunner.Callback<Uri> callback) {
        // A null name becomes screenshot.png, so unnamed saves below API 29 overwrite the same
        // file.
        String str2 = str == null ? "screenshot.png" : str;
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Uri uri2 = null;
        FileOutputStream fileOutputStream = null;
        if (Build.VERSION.SDK_INT >= 29) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", str2);
            contentValues.put("mime_type", "image/png");
            contentValues.put("relative_path", getRelativePath(context));
            // If the insert returns null, both the URI and the stream stay null when handed on.
            Uri uriInsert = context.getContentResolver().insert(uri, contentValues);
            if (uriInsert != null) {
                try {
                    fileOutputStream = (FileOutputStream) context.getContentResolver().openOutputStream(uriInsert);
                    uri2 = uriInsert;
                } catch (FileNotFoundException e) {
                    AppComponent.getInstance().getLogger().logError("MediaContentSharedStorageController", "Exception::" + e.getMessage() + ", " + e.getCause());
                    uri2 = uriInsert;
                }
            } else {
                uri2 = uriInsert;
            }
        } else {
            File file = new File(getRelativePath(context), str2);
            try {
                fileOutputStream = new FileOutputStream(file);
                // The URI is set only after the stream opens, so a failed open passes a null URI
                // and a null stream.
                uri2 = FileShareUtils.getUri(context, file);
            } catch (FileNotFoundException e2) {
                AppComponent.getInstance().getLogger().logError("MediaContentSharedStorageController", "Exception::" + e2.getMessage() + ", " + e2.getCause());
            }
        }
        AppComponent.getInstance().getStorageModule().writeBitmapToStream(context, bitmap, fileOutputStream, Bitmap.CompressFormat.PNG, uri2, callback);
    }

    private void updateImage(Context context, String str, Bitmap bitmap, Uri uri, AsyncTaskRunner.Callback<Uri> callback) {
        String str2 = str == null ? "screenshot.png" : str;
        FileOutputStream fileOutputStream = null;
        if (Build.VERSION.SDK_INT >= 29) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", str2);
            contentValues.put("mime_type", "image/png");
            contentValues.put("relative_path", getRelativePath(context));
            // The stream is opened only when the metadata update changed at least one row;
            // otherwise a null stream is passed with the original URI.
            if (context.getContentResolver().update(uri, contentValues, null, null) > 0) {
                try {
                    fileOutputStream = (FileOutputStream) context.getContentResolver().openOutputStream(uri);
                } catch (FileNotFoundException e) {
                    AppComponent.getInstance().getLogger().logError("MediaContentSharedStorageController", "Exception::" + e.getMessage() + ", " + e.getCause());
                }
            }
        } else {
            File file = new File(getRelativePath(context), str2);
            try {
                fileOutputStream = new FileOutputStream(file);
                // The given URI is replaced by the URI of the file named by the display name in
                // the app folder, which need not be the one the given URI pointed to; a failed
                // open keeps the original URI.
                uri = FileShareUtils.getUri(context, file);
            } catch (FileNotFoundException e2) {
                AppComponent.getInstance().getLogger().logError("MediaContentSharedStorageController", "Exception::" + e2.getMessage() + ", " + e2.getCause());
            }
        }
        AppComponent.getInstance().getStorageModule().writeBitmapToStream(context, bitmap, fileOutputStream, Bitmap.CompressFormat.PNG, uri, callback);
    }

    public void saveImage(Context context, String str, Bitmap bitmap, Uri uri, AsyncTaskRunner.Callback<Uri> callback) {
        if (uri != null) {
            updateImage(context, str, bitmap, uri, callback);
        } else {
            saveNewImage(context, str, bitmap, callback);
        }
    }

    public void scanFile(Context context, Uri uri) {
        if (uri != null) {
            // A null URI sends nothing; otherwise a media-scanner broadcast carries the URI as its
            // data.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(uri);
            context.sendBroadcast(intent);
        }
    }
}
