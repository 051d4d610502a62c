/*
 * Masks the editor image to the shape named by the tapped row. applyToSource hands mask the
 * untouched source and the row position, and shapePath turns that position into a path. Row 0 is
 * handled by applyToSource and never reaches mask.
 */
package com.google.android.ads;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * Cuts the image to a shape; outside the shape becomes transparent.
 */
public class CropMaskAdapter extends EffectListAdapter {

    public CropMaskAdapter(EditorBaseActivity activity, FilterListener listener) {
        super(activity, listener, new String[]{"None", "Circle", "Rounded Corners", "Heart", "Star", "Diamond"});
    }

    @Override
    void applyEffect(int position) {
        applyToSource(position, CropMaskAdapter::mask);
    }

    static Bitmap mask(Bitmap source, int shape) {
        int w = source.getWidth(), h = source.getHeight();
        // A new ARGB_8888 bitmap starts fully transparent, and that transparency is what remains
        // outside the shape.
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawPath(shapePath(shape, w, h), paint);
        // Only the pixels under the shape keep the image.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return out;
    }

    private static Path shapePath(int shape, float w, float h) {
        Path path = new Path();
        // r is half the shorter side. For a 400x300 image, cx=200, cy=150 and r=150, so the circle
        // spans the full height and cuts off 50-pixel strips at the left and right.
        float cx = w / 2f, cy = h / 2f, r = Math.min(w, h) / 2f;
        switch (shape) {
            case 1:
                path.addCircle(cx, cy, r, Path.Direction.CW);
                break;
            case 2:
                // The corner radius is r/4, which is 37.5 pixels in the 400x300 example.
                path.addRoundRect(new RectF(0, 0, w, h), r / 4f, r / 4f, Path.Direction.CW);
                break;
            case 3:
                // The heart starts at its bottom point, 0.9r below the centre, and two mirrored
                // curves meet at the notch 0.45r above it.
                path.moveTo(cx, cy + r * 0.9f);
                path.cubicTo(cx - r * 1.6f, cy - r * 0.1f, cx - r * 0.6f, cy - r * 1.2f, cx, cy - r * 0.45f);
                path.cubicTo(cx + r * 0.6f, cy - r * 1.2f, cx + r * 1.6f, cy - r * 0.1f, cx, cy + r * 0.9f);
                break;
            case 4:
                // Ten points alternate between radius r and 0.4r, 36 degrees apart. They start at
                // -90 degrees, so point 0 sits straight above the centre at (cx, cy - r).
                for (int i = 0; i < 10; i++) {
                    double angle = Math.PI * i / 5 - Math.PI / 2;
                    float radius = i % 2 == 0 ? r : r * 0.4f;
                    float x = cx + (float) Math.cos(angle) * radius, y = cy + (float) Math.sin(angle) * radius;
                    if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
                }
                path.close();
                break;
            // Shape 5, and any value outside 1 to 4, gives a diamond touching the middle of each
            // edge.
            default:
                path.moveTo(cx, 0);
                path.lineTo(w, cy);
                path.lineTo(cx, h);
                path.lineTo(0, cy);
                path.close();
                break;
        }
        return path;
    }
}
