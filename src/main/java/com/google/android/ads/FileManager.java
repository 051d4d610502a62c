package com.google.android.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * The app's own folders: the user's creations (images saved from the editors and the writing
 * pad) and the cache files handed to the camera and to sharing.
 */
public class FileManager {

    /**
     * Prefers the app's pictures folder on external storage, else one under internal files, and
     * creates the folder when it is missing.
     */
    public File getStorageDirectory(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir gives null when shared storage is not available.
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Saves the bitmap as a PNG under the given name among the creations, off the main thread.
     */
    public void saveBitmap(Context context, String fileName, Bitmap bitmap, AsyncTaskRunner.Callback<File> callback) {
        // The bitmap is written as PNG whatever extension the name carries.
        File file = new File(getStorageDirectory(context), fileName);
        AsyncTaskRunner.getInstance().execute(new BitmapWriteTask(context, bitmap, file, Bitmap.CompressFormat.PNG), callback);
    }

    /**
     * Creates an empty file of that name in the cache's images folder, which FileShareUtils can
     * share.
     */
    public File getCacheFile(Context context, String fileName) throws IOException {
        File dir = new File(context.getCacheDir(), "images");
        // Keep "images" in step with the provider paths, or FileShareUtils.getUri returns null for
        // these files.
        dir.mkdirs();
        File file = new File(dir, fileName);
        // createNewFile only makes a missing file; an existing one is returned with its content.
        file.createNewFile();
        return file;
    }
}
