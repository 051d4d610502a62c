/*
 * Draws a base image with movable pictures (overlays) painted over it in list order, so later
 * entries appear on top. Each overlay carries its own Matrix: place gives it a starting
 * fit-and-centre transform, and touch handling adds translation, scaling and rotation to that same
 * matrix. overlays and overlayIds are parallel lists kept in the same order, and each reorder
 * changes both, so an id still finds its picture after that picture has been brought to the front.
 */
package com.evdenia.sections.photoframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.ads.ImageOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * An image (the frame's background) with pictures laid over it. A finger drags the picture it
 * lands on; two fingers also scale and turn it.
 */
public class DraggableImageView extends AppCompatImageView {
    private final List<ImageOverlay> overlays = new ArrayList<>();
    /**
     * Entry i is the id of overlays entry i; ids come from nextId and are never handed out twice.
     */
    private final List<Integer> overlayIds = new ArrayList<>();
    private int nextId = 1;
    /**
     * The picture grabbed at ACTION_DOWN; while it is null, moves are refused.
     */
    private ImageOverlay selected;
    /**
     * lastX and lastY hold the previous finger position, or the two-finger midpoint; lastDistance
     * and lastAngle come from the previous two-finger event.
     */
    private float lastX, lastY, lastDistance, lastAngle;

    public DraggableImageView(Context context) {
        super(context);
    }

    /**
     * Adds the picture centred, at most half the view's size, on top of the others; returns its
     * id for replaceOverlay.
     */
    public int addOverlayItem(ImageOverlay overlay) {
        place(overlay);
        overlays.add(overlay);
        overlayIds.add(nextId);
        invalidate();
        // The current id is returned and then increased, so the first picture gets 1 and the next
        // 2.
        return nextId++;
    }

    /**
     * Puts the picture in place of the one with that id, or adds it when there is none.
     */
    public void replaceOverlay(ImageOverlay overlay, int id) {
        int index = overlayIds.indexOf(id);
        if (index < 0) {
            addOverlayItem(overlay);
            return;
        }
        place(overlay);
        // The new picture takes the old one's slot and stacking place, but place resets its
        // transform, so it starts centred again instead of where the old one had been dragged.
        overlays.set(index, overlay);
        invalidate();
    }

    public void removeAllOverlays() {
        overlays.clear();
        overlayIds.clear();
        selected = null;
    }

    public List<ImageOverlay> getOverlayList() {
        // The list field itself is returned, so the caller sees later changes and any change it
        // makes also changes what is drawn.
        return overlays;
    }

    private void place(ImageOverlay overlay) {
        float w = overlay.getBitmap().getWidth(), h = overlay.getBitmap().getHeight();
        // For an 800 by 600 bitmap in a 1000 by 1000 view: min(500/800, 500/600) is 0.625, under
        // 1, so the picture is drawn 500 by 375; pictures already smaller than half the view keep
        // scale 1.
        float scale = Math.min(1f, Math.min(getWidth() / 2f / w, getHeight() / 2f / h));
        // Before layout the width or height is 0 and the formula would give scale 0, so the
        // picture is kept at full size instead.
        if (getWidth() == 0 || getHeight() == 0) scale = 1f;
        overlay.getMatrix().setScale(scale, scale);
        // setScale replaces any earlier transform; the translate then centres the scaled size,
        // giving (250, 312.5) in the example above.
        overlay.getMatrix().postTranslate((getWidth() - w * scale) / 2f, (getHeight() - h * scale) / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ImageOverlay overlay : overlays) {
            canvas.drawBitmap(overlay.getBitmap(), overlay.getMatrix(), null);
        }
    }

    /**
     * The topmost picture under the point, or null.
     */
    private ImageOverlay findOverlay(float x, float y) {
        // Walking from the end finds the topmost picture first, and mapping the touch through the
        // inverse matrix tests it against the bitmap's own bounds, so scaled or turned pictures
        // are hit where they appear.
        Matrix inverse = new Matrix();
        float[] point = new float[2];
        for (int i = overlays.size() - 1; i >= 0; i--) {
            ImageOverlay overlay = overlays.get(i);
            point[0] = x;
            point[1] = y;
            overlay.getMatrix().invert(inverse);
            inverse.mapPoints(point);
            if (new RectF(0, 0, overlay.getBitmap().getWidth(), overlay.getBitmap().getHeight()).contains(point[0], point[1])) {
                return overlay;
            }
        }
        return null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                selected = findOverlay(event.getX(), event.getY());
                // Returning false on a touch that misses every picture means this view does not
                // take the gesture, so it gets no further events from it.
                if (selected == null) return false;
                // The touched picture comes to the top.
                overlayIds.add(overlayIds.remove(overlays.indexOf(selected)));
                overlays.remove(selected);
                overlays.add(selected);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Pinch state starts only when the second finger lands; a third finger changes
                // nothing here.
                if (event.getPointerCount() == 2) {
                    lastDistance = distance(event);
                    lastAngle = angle(event);
                    // The start point becomes the midpoint, so the first two-finger move does not
                    // jump from the single finger's position.
                    lastX = (event.getX(0) + event.getX(1)) / 2f;
                    lastY = (event.getY(0) + event.getY(1)) / 2f;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (selected == null) return false;
                if (event.getPointerCount() >= 2) {
                    float cx = (event.getX(0) + event.getX(1)) / 2f, cy = (event.getY(0) + event.getY(1)) / 2f;
                    float distance = distance(event), angle = angle(event);
                    // The picture follows the midpoint, then scales and turns about the new
                    // midpoint; fingers going from 100 to 150 pixels apart scale it by 1.5.
                    selected.getMatrix().postTranslate(cx - lastX, cy - lastY);
                    // A zero starting distance, with both fingers on one point, skips scaling so
                    // there is no division by zero.
                    if (lastDistance > 0) {
                        selected.getMatrix().postScale(distance / lastDistance, distance / lastDistance, cx, cy);
                    }
                    // The turn is the change in angle since the last event, so going from 179 to
                    // -179 degrees rotates by -358, which looks the same as +2.
                    selected.getMatrix().postRotate(angle - lastAngle, cx, cy);
                    lastX = cx;
                    lastY = cy;
                    lastDistance = distance;
                    lastAngle = angle;
                } else {
                    selected.getMatrix().postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left carries on the drag from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                // Only indices 0 and 1 are considered, in keeping with the two-finger handling
                // above.
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = null;
                break;
        }
        // Every event after a DOWN that hit a picture is consumed, including moves and lifts of
        // extra fingers.
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        // The angle of the line from finger 0 to finger 1 in degrees, between -180 and 180, from
        // atan2.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
