/*
 * Draws a debug overlay for a view that implements both GestureView and AnimatorView. It outlines
 * the viewport, the movement area and the image bounds in color, and adds a label with the enter
 * or exit progress or the controller's state source. All drawing happens inside a save/restore
 * pair offset by the view's padding. The helpers reuse one static Paint, RectF, Rect and Matrix,
 * so calls must not overlap.
 */
package com.google.android.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.Settings;

import java.lang.reflect.Field;
import java.util.Locale;
import com.alexvasilkov.gestures.State;
import com.alexvasilkov.gestures.animation.ViewPositionAnimator;
import com.alexvasilkov.gestures.internal.UnitsUtils;
import com.alexvasilkov.gestures.utils.GravityUtils;
import com.alexvasilkov.gestures.views.interfaces.AnimatorView;
import com.alexvasilkov.gestures.views.interfaces.GestureView;

/**
 * Utility class for drawing current gesture controller state.
 */
public class GestureDebugOverlay {

    /**
     * Cached reflective handle on the controller's private stateSource field. It stays null while
     * the lookup fails, so the lookup is retried on each call.
     */
    private static Field stateField;

    private static final Paint paint = new Paint();
    private static final RectF rectF = new RectF();
    private static final Rect rect = new Rect();
    private static final Matrix matrix = new Matrix();

    public static void drawDebugOverlay(View view, Canvas canvas) {
        GestureController controller = ((GestureView) view).getController();
        ViewPositionAnimator animator = ((AnimatorView) view).getPositionAnimator();

        Settings settings = controller.getSettings();
        Context context = view.getContext();

        float strokeSize = UnitsUtils.toPixels(context, 2f);
        float textSize = UnitsUtils.toPixels(context, 16f);

        canvas.save();
        canvas.translate(view.getPaddingLeft(), view.getPaddingTop());

        rectF.set(0, 0, settings.getViewportW(), settings.getViewportH());
        drawStroke(canvas, rectF, Color.GRAY, strokeSize);

        GravityUtils.getMovementAreaPosition(settings, rect);
        rectF.set(rect);
        drawStroke(canvas, rectF, Color.GREEN, strokeSize);

        State state = controller.getState();
        state.get(matrix);

        // Image area drawn inside the transformed canvas
        canvas.save();
        canvas.concat(matrix);
        rectF.set(0, 0, settings.getImageW(), settings.getImageH());
        // The canvas is scaled by the state matrix here, so dividing by zoom keeps the stroke near
        // strokeSize on screen: at zoom 2, a 4px stroke is drawn 2 units wide.
        drawStroke(canvas, rectF, Color.YELLOW, strokeSize / controller.getState().getZoom());
        canvas.restore();

        // Image area mapped through the matrix
        rectF.set(0, 0, settings.getImageW(), settings.getImageH());
        controller.getState().get(matrix);
        matrix.mapRect(rectF);
        drawStroke(canvas, rectF, Color.RED, strokeSize);

        // Position animation / state
        float progress = animator.getPosition();
        // At progress between 0 and 1 exclusive, the ENTER or EXIT percentage is shown, e.g. 0.25
        // while entering shows "ENTER 25%". At 1, or at 0 while leaving, the state source is
        // shown. At 0 while entering, nothing is drawn.
        if (progress != 1 && (progress != 0 || !animator.isLeaving())) {
            if (progress > 0) {
                String text = animator.isLeaving() ? "EXIT" : "ENTER";
                drawLabel(canvas, settings,
                        String.format(Locale.US, "%s %.0f%%", text, 100f * progress),
                        Color.MAGENTA, textSize);
            }
        } else {
            GestureController.StateSource source = readStateSource(controller);
            drawLabel(canvas, settings, source.name(), Color.CYAN, textSize);
            // Any source other than NONE requests another frame, so the label is redrawn while
            // that source stays set.
            if (source != GestureController.StateSource.NONE) {
                view.invalidate();
            }
        }

        canvas.restore();
    }

    private static void drawStroke(Canvas canvas, RectF area, int color, float strokeSize) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeSize);
        // Every caller passes the shared rectF as area. The inset therefore shrinks the drawn
        // rectangle by half the stroke on each side and keeps the stroke inside the bounds, e.g.
        // 1px per side for a 2px stroke.
        rectF.inset(strokeSize * 0.5f, strokeSize * 0.5f);
        paint.setColor(color);

        canvas.drawRect(area, paint);
    }

    /**
     * Centers the label on the movement area, pads it by half the text size (8px for 16px text),
     * and draws it over a white rounded box with a gray border. The border keeps the stroke width
     * left by the last drawStroke call.
     */
    private static void drawLabel(Canvas canvas, Settings settings, String text,
                                  int color, float textSize) {
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.MONOSPACE);
        paint.setTextAlign(Paint.Align.CENTER);

        float padding = textSize * 0.5f;

        // Moved from left:top to center:center with extra padding
        paint.getTextBounds(text, 0, text.length(), rect);
        rectF.set(rect);
        rectF.offset(-rectF.centerX(), -rectF.centerY());
        GravityUtils.getMovementAreaPosition(settings, rect);
        rectF.offset(rect.centerX(), rect.centerY());
        rectF.inset(-padding, -padding);

        // Drawing background
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(rectF, padding, padding, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        canvas.drawRoundRect(rectF, padding, padding, paint);

        // Drawing text
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawText(text, rectF.centerX(), rectF.bottom - padding, paint);
    }

    /**
     * Reads the controller's private state source by reflection and returns NONE if the field
     * cannot be found or read.
     */
    private static GestureController.StateSource readStateSource(GestureController controller) {
        if (stateField == null) {
            try {
                stateField = GestureController.class.getDeclaredField("stateSource");
                stateField.setAccessible(true);
            } catch (Exception ignored) {
                // safe to be ignored
            }
        }

        if (stateField != null) {
            try {
                return (GestureController.StateSource) stateField.get(controller);
            } catch (Exception ignored) {
                // safe to be ignored
            }
        }

        return GestureController.StateSource.NONE;
    }
}
