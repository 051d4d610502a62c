/*
 * Holds an editable ARGB_8888 copy of the bitmap it is given and draws it scaled to fit and
 * centred. viewMatrix maps image pixels to the view, and bitmapMatrix, its inverse, maps each
 * touch back to image pixels, so all erasing works in image coordinates. Manual mode draws CLEAR
 * strokes on a Canvas over the copy. Auto mode, when the finger lifts, turns the four-connected
 * area of similar colour transparent. The edited copy is what getCurrentBitmap returns.
 */
package com.evdenia.features.bgeraser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the image being cut out, fitted to the view, and erases it: in manual mode along the
 * finger, in auto mode the touched area of similar colour. In zoom mode it leaves touches to its
 * parent.
 */
public class DrawView extends View {

    public enum Action {
        AUTO_CLEAR, MANUAL_CLEAR, ZOOM
    }

    private Bitmap image;
    private Canvas imageCanvas;
    private Action action = Action.MANUAL_CLEAR;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix viewMatrix = new Matrix();
    private final Matrix bitmapMatrix = new Matrix();
    private final float[] point = new float[2];
    /**
     * Given in screen pixels and turned into image pixels only when updateMatrix runs.
     */
    private float strokeWidth = 40;
    /**
     * The previous touch point in image pixels, where the next line segment starts in manual mode.
     */
    private float lastX, lastY;
    /** How far (summed over red, green and blue) a colour may differ and still be auto cleared. */
    private int tolerance = 90;

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CLEAR mode writes transparent pixels wherever the stroke covers instead of painting a
        // colour. Round caps and joins keep a dragged line free of gaps at its corners.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * A mutable copy is edited, so the bitmap passed in stays as it was.
     */
    public void setBitmap(Bitmap bitmap) {
        image = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The canvas draws into the new copy and replaces any earlier one, so earlier erases are
        // dropped.
        imageCanvas = new Canvas(image);
        updateMatrix();
        invalidate();
    }

    public Bitmap getCurrentBitmap() {
        return image;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setTolerance(int tolerance) {
        this.tolerance = tolerance;
    }

    private void updateMatrix() {
        viewMatrix.reset();
        // Before layout the view has no size, so this returns early and leaves the paint width
        // unchanged. onSizeChanged calls it again once the size is known.
        if (image == null || getWidth() == 0 || getHeight() == 0) return;
        // Example: a 1080x1920 view and a 1600x1200 image give min(0.675, 1.6) = 0.675. The image
        // is drawn 1080x810 and moved down (1920 - 810) / 2 = 555 pixels.
        float scale = Math.min((float) getWidth() / image.getWidth(), (float) getHeight() / image.getHeight());
        viewMatrix.setScale(scale, scale);
        viewMatrix.postTranslate((getWidth() - image.getWidth() * scale) / 2f, (getHeight() - image.getHeight() * scale) / 2f);
        // For that example, a touch at view point (540, 960) maps back to image point (800, 600).
        viewMatrix.invert(bitmapMatrix);
        // The stroke is given in screen pixels, so it is drawn wider on a larger image.
        erasePaint.setStrokeWidth(strokeWidth / scale);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image != null) {
            canvas.drawBitmap(image, viewMatrix, null);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch to the parent view. With no image there is nothing to
        // edit.
        if (image == null || action == Action.ZOOM) {
            return false;
        }
        point[0] = event.getX();
        point[1] = event.getY();
        bitmapMatrix.mapPoints(point);
        float x = point[0], y = point[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                if (action == Action.MANUAL_CLEAR) {
                    // updateMatrix is called here so that a width changed on the seek bar is
                    // applied to the paint before the stroke starts.
                    updateMatrix();
                    // A single tap clears one dot the size of the brush.
                    imageCanvas.drawPoint(x, y, erasePaint);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (action == Action.MANUAL_CLEAR) {
                    imageCanvas.drawLine(lastX, lastY, x, y, erasePaint);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Auto clear acts once per touch, at the point where the finger lifts.
                if (action == Action.AUTO_CLEAR) {
                    clearSimilarArea((int) x, (int) y);
                }
                break;
        }
        invalidate();
        // Consuming ACTION_DOWN is what makes the view receive the move and up events that follow.
        return true;
    }

    /**
     * Clears the area joined to the touched pixel whose colour is within the tolerance of it.
     */
    private void clearSimilarArea(int startX, int startY) {
        int w = image.getWidth(), h = image.getHeight();
        // A lift outside the image, such as on the empty bands around it, maps outside the bitmap
        // and is ignored.
        if (startX < 0 || startY < 0 || startX >= w || startY >= h) return;
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        int target = pixels[startY * w + startX];
        // A tap on a pixel that is already transparent does nothing.
        if (Color.alpha(target) == 0) return;
        // Each index enters the queue at most once, because seen is set when it is queued, so w*h
        // slots are enough. At 1600x1200 the pixel and queue arrays take about 7.7 MB each.
        int[] queue = new int[w * h];
        boolean[] seen = new boolean[w * h];
        int head = 0, tail = 0;
        queue[tail++] = startY * w + startX;
        seen[startY * w + startX] = true;
        while (head < tail) {
            int i = queue[head++];
            int c = pixels[i];
            // Pixels that are transparent or too different are marked seen but neither cleared nor
            // expanded, so they form the edge of the area.
            if (Color.alpha(c) == 0 || Math.abs(Color.red(c) - Color.red(target)) + Math.abs(Color.green(c) - Color.green(target))
                    + Math.abs(Color.blue(c) - Color.blue(target)) > tolerance) {
                continue;
            }
            pixels[i] = Color.TRANSPARENT;
            int px = i % w, py = i / w;
            // -1 stands for a neighbour outside the image. The px checks stop the fill from
            // wrapping from one row's edge onto the next row.
            int[] next = {px > 0 ? i - 1 : -1, px < w - 1 ? i + 1 : -1, py > 0 ? i - w : -1, py < h - 1 ? i + w : -1};
            for (int n : next) {
                if (n >= 0 && !seen[n]) {
                    seen[n] = true;
                    queue[tail++] = n;
                }
            }
        }
        // All cleared pixels are written back in one call after the fill ends.
        image.setPixels(pixels, 0, w, 0, 0, w, h);
    }
}
