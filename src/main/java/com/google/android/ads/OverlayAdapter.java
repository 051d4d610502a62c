/*
 * Tints a copy of the source bitmap by drawing one semi-transparent gradient rectangle over its
 * full area, picked by the row position. applyEffect hands overlay to the base's applyToSource.
 */
package com.google.android.ads;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

/**
 * Lays a see-through gradient over the image.
 */
public class OverlayAdapter extends EffectListAdapter {

    public OverlayAdapter(EditorBaseActivity activity, FilterListener listener) {
        super(activity, listener, new String[]{"None", "Vignette", "Sunset", "Ocean", "Rose", "Rainbow"});
    }

    @Override
    void applyEffect(int position) {
        applyToSource(position, OverlayAdapter::overlay);
    }

    static Bitmap overlay(Bitmap source, int style) {
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        float w = out.getWidth(), h = out.getHeight();
        Shader shader;
        // Styles 1 to 4 have their own gradients. Every other value, including 0 and 5
        // ("Rainbow"), takes the default six-colour band.
        switch (style) {
            case 1:
                // Clear at the centre and darkening outward. For a 1000x800 image the radius is
                // 700, so the corners, 640px from the centre, stay short of the full 0xCC black.
                // CLAMP keeps the end colour past the radius.
                shader = new RadialGradient(w / 2, h / 2, Math.max(w, h) * 0.7f, 0x00000000, 0xCC000000, Shader.TileMode.CLAMP);
                break;
            case 2:
                shader = new LinearGradient(0, 0, 0, h, 0x66FF7E00, 0x66B0006D, Shader.TileMode.CLAMP);
                break;
            case 3:
                shader = new LinearGradient(0, 0, w, h, 0x5500C6FF, 0x550072FF, Shader.TileMode.CLAMP);
                break;
            case 4:
                shader = new LinearGradient(0, 0, w, 0, 0x55FF9A9E, 0x55FAD0C4, Shader.TileMode.CLAMP);
                break;
            default:
                shader = new LinearGradient(0, 0, w, 0, new int[]{0x44FF0000, 0x44FFFF00, 0x4400FF00, 0x4400FFFF, 0x440000FF, 0x44FF00FF}, null, Shader.TileMode.CLAMP);
                break;
        }
        Paint paint = new Paint();
        paint.setShader(shader);
        new Canvas(out).drawRect(0, 0, w, h, paint);
        return out;
    }
}
