package com.google.android.ads;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * A picture laid over the photo frame, with where it sits: its matrix maps the bitmap into the
 * view.
 */
public class ImageOverlay {
    private final Bitmap bitmap;
    private final Matrix matrix = new Matrix();

    public ImageOverlay(Bitmap bitmap) {
        // The bitmap is kept as given, not copied.
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * The live matrix, not a copy: changing it moves the overlay.
     */
    public Matrix getMatrix() {
        return matrix;
    }
}
