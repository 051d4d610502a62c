/*
 * Draws a coloured border on a copy of the source bitmap, chosen by the tapped row. The first six
 * rows index COLORS, and the seventh ("Double") draws a white band plus a thinner black line
 * further in. applyEffect hands the static border method to the base's applyToSource along with
 * the row position.
 */
package com.google.android.ads;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Draws a border along the image's edges, its width a share of the shorter side.
 */
public class FrameBorderAdapter extends EffectListAdapter {
    /**
     * Index 0 is fully transparent, so "None" strokes nothing visible under the default
     * source-over blending.
     */
    private static final int[] COLORS = {0, Color.WHITE, Color.BLACK, 0xFFD4AF37, 0xFFE91E63, 0xFF2196F3};

    public FrameBorderAdapter(EditorBaseActivity activity, FilterListener listener) {
        super(activity, listener, new String[]{"None", "White", "Black", "Gold", "Pink", "Blue", "Double"});
    }

    @Override
    void applyEffect(int position) {
        applyToSource(position, FrameBorderAdapter::border);
    }

    static Bitmap border(Bitmap source, int style) {
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        // A 1000x750 image gives a 30px stroke.
        float width = Math.min(out.getWidth(), out.getHeight()) / 25f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        if (style < COLORS.length) {
            paint.setColor(COLORS[style]);
            // A stroke is centred on its path, so insetting by half the width puts the band flush
            // against the edges, covering 0 to 30px in.
            canvas.drawRect(width / 2, width / 2, out.getWidth() - width / 2, out.getHeight() - width / 2, paint);
        } else {
            // Double: a white band with a thin black line inside it.
            paint.setColor(Color.WHITE);
            canvas.drawRect(width / 2, width / 2, out.getWidth() - width / 2, out.getHeight() - width / 2, paint);
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(width / 4);
            // With width 30, this line is centred 45px in and is 7.5px wide, which places it
            // inward of the white band.
            canvas.drawRect(width * 1.5f, width * 1.5f, out.getWidth() - width * 1.5f, out.getHeight() - width * 1.5f, paint);
        }
        return out;
    }
}
