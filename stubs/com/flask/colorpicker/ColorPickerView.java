// Stands in for QuadFlask's com.flask.colorpicker.ColorPickerView (not served): a colour wheel, hue
// round the circle and saturation from the centre out; a touch picks the colour under the finger.
package com.flask.colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    /**
     * This stub's enum holds only CIRCLE, whereas the library's WHEEL_TYPE also offers FLOWER.
     */
    public enum WHEEL_TYPE { CIRCLE }

    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = {0f, 0f, 1f};

    /**
     * Only a Context constructor exists here, so this stub cannot be inflated from XML; the
     * library's view also takes an AttributeSet and reads attributes such as wheelType and density
     * from the layout.
     */
    public ColorPickerView(Context context) {
        super(context);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setInitialColor(int color) {
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    public int getSelectedColor() {
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width : MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float cx = w / 2f, cy = h / 2f, radius = radius();
        if (radius <= 0) return;
        // Hue follows the angle clockwise from 3 o'clock; white at the centre fades out to the rim.
        Shader hues = new SweepGradient(cx, cy, new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED}, null);
        Shader white = new RadialGradient(cx, cy, radius, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP);
        wheelPaint.setShader(new ComposeShader(hues, white, PorterDuff.Mode.SRC_OVER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = radius();
        canvas.drawCircle(cx, cy, radius, wheelPaint);
        double angle = Math.toRadians(hsv[0]);
        float x = cx + (float) Math.cos(angle) * hsv[1] * radius;
        float y = cy + (float) Math.sin(angle) * hsv[1] * radius;
        markerPaint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(x, y, markerPaint.getStrokeWidth() * 3, markerPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        float radius = radius();
        if (radius <= 0) return false;
        hsv[0] = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / radius);
        // The wheel shows full brightness, so a picked colour has it.
        hsv[2] = 1f;
        invalidate();
        return true;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f - markerPaint.getStrokeWidth() * 4;
    }
}
