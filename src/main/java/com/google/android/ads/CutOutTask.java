package com.google.android.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import java.util.concurrent.Callable;

/**
 * Readies a cut-out image for placing on the canvas: the transparent margins around it are cropped
 * off and it is scaled down to fit the screen.
 */
public class CutOutTask implements Callable<Bitmap> {
    private final Bitmap bitmap;
    private final int maxWidth;
    private final int maxHeight;

    public CutOutTask(Activity activity, Bitmap bitmap) {
        this.bitmap = bitmap;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Limits are read from the display when the task is built, on the caller's thread.
        this.maxWidth = metrics.widthPixels;
        this.maxHeight = metrics.heightPixels;
    }

    @Override
    public Bitmap call() {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // One int per pixel: 2000x2000 needs 16 MB for this array alone.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Any non-zero alpha keeps a pixel, even a faint one.
                if ((pixels[y * w + x] >>> 24) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // A fully transparent image is kept as it is.
        Bitmap result = right < 0 ? bitmap : Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
        // Never upscales. For example, 2000x1000 on a 1080x1920 screen scales by 0.54 to 1080x540.
        float scale = Math.min(1f, Math.min((float) maxWidth / result.getWidth(), (float) maxHeight / result.getHeight()));
        if (scale < 1f) {
            // Each side is kept at least 1 pixel after rounding.
            result = Bitmap.createScaledBitmap(result, Math.max(1, Math.round(result.getWidth() * scale)),
                    Math.max(1, Math.round(result.getHeight() * scale)), true);
        }
        return result;
    }
}
