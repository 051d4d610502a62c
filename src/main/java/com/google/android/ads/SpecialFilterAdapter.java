/*
 * Offers seven named colour effects. applyEffect hands the chosen position and filter to
 * applyToSource, and filter builds one ColorMatrix per effect index and draws the source through
 * it into a new bitmap.
 */
package com.google.android.ads;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Colour effects drawn with a colour matrix.
 */
public class SpecialFilterAdapter extends EffectListAdapter {

    public SpecialFilterAdapter(EditorBaseActivity activity, FilterListener listener) {
        super(activity, listener, new String[]{"None", "Sepia", "Invert", "Cool", "Warm", "Faded", "Noir"});
    }

    @Override
    void applyEffect(int position) {
        applyToSource(position, SpecialFilterAdapter::filter);
    }

    static Bitmap filter(Bitmap source, int effect) {
        ColorMatrix matrix = new ColorMatrix();
        switch (effect) {
            case 1:
                // Greyscale first, then channels scaled by 1, 0.95 and 0.82: a grey of 200 becomes
                // (200, 190, 164).
                matrix.setSaturation(0);
                ColorMatrix sepia = new ColorMatrix();
                sepia.setScale(1f, 0.95f, 0.82f, 1f);
                matrix.postConcat(sepia);
                break;
            case 2:
                // Each colour channel becomes 255 minus itself and alpha is kept: 30 becomes 225.
                matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
                break;
            case 3:
                matrix.setScale(0.9f, 1f, 1.2f, 1f);
                break;
            case 4:
                matrix.setScale(1.2f, 1.05f, 0.85f, 1f);
                break;
            case 5:
                // Half saturation, then each channel maps to 0.8c + 40: 100 becomes 120 and 255
                // becomes 244.
                matrix.setSaturation(0.5f);
                matrix.postConcat(new ColorMatrix(new float[]{0.8f, 0, 0, 0, 40, 0, 0.8f, 0, 0, 40, 0, 0, 0.8f, 0, 40, 0, 0, 0, 1, 0}));
                break;
            default:
                // Greyscale, then 1.4c − 50 raises contrast: 100 becomes 90 and 200 becomes 230,
                // with results outside 0 to 255 clamped.
                matrix.setSaturation(0);
                matrix.postConcat(new ColorMatrix(new float[]{1.4f, 0, 0, 0, -50, 0, 1.4f, 0, 0, -50, 0, 0, 1.4f, 0, -50, 0, 0, 0, 1, 0}));
                break;
        }
        // The output is always ARGB_8888 at the source's size; the source is only read.
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(source, 0, 0, paint);
        return out;
    }
}
