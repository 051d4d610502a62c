/*
 * Saves a bitmap into a file at full quality and returns that file, so it can run as a task on an
 * executor.
 */
package com.google.android.ads;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * Writes a bitmap into a file in the given format; the result is the file.
 */
public class BitmapWriteTask implements Callable<File> {
    private final Context context;
    private final Bitmap bitmap;
    private final File file;
    private final Bitmap.CompressFormat format;

    public BitmapWriteTask(Context context, Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        this.context = context;
        this.bitmap = bitmap;
        this.file = file;
        this.format = format;
    }

    @Override
    public File call() throws Exception {
        // Opening the stream empties an existing file. The stream closes even if compression
        // throws, and the exception leaves call. PNG ignores the quality of 100.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
        return file;
    }
}
