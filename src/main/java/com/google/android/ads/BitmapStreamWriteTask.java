package com.google.android.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * Writes a bitmap into an open stream (a media store item or a file) and closes it; the result is
 * the item's uri.
 */
public class BitmapStreamWriteTask implements Callable<Uri> {
    private final Context context;
    private final Bitmap bitmap;
    private final FileOutputStream stream;
    private final Bitmap.CompressFormat format;
    private final Uri uri;

    public BitmapStreamWriteTask(Context context, Bitmap bitmap, FileOutputStream stream, Bitmap.CompressFormat format, Uri uri) {
        this.context = context;
        this.bitmap = bitmap;
        this.stream = stream;
        this.format = format;
        this.uri = uri;
    }

    @Override
    public Uri call() throws Exception {
        // Try-with-resources closes the caller's stream even when compress throws, so the caller
        // must not write to it afterwards.
        try (FileOutputStream out = stream) {
            // Highest quality; lossless formats such as PNG ignore it.
            bitmap.compress(format, 100, out);
        }
        return uri;
    }
}
