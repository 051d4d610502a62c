/*
 * Callbacks from a GestureController (onScale, onPinchStart and onPinchEnd, onScroll, onFingerUp)
 * feed this handler, which decides whether a pinch or swipe becomes an exit. Once an exit starts,
 * beginExit turns off bounds and any view pager. The gesture then updates progress and the
 * controller state, and updateExitPosition mirrors both into the host's position animator.
 * finishExit restores bounds and pager, lets the animator exit or settle, then resets the
 * per-gesture state. No exit can start unless the view passed in is an AnimatorView.
 */
package com.google.android.ads;

import android.graphics.Point;
import android.graphics.RectF;
import android.view.View;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.GestureControllerForPager;
import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.State;
import com.alexvasilkov.gestures.StateController;
import com.alexvasilkov.gestures.animation.ViewPositionAnimator;
import com.alexvasilkov.gestures.internal.UnitsUtils;
import com.alexvasilkov.gestures.utils.GravityUtils;
import com.alexvasilkov.gestures.utils.MathUtils;
import com.alexvasilkov.gestures.views.interfaces.AnimatorView;

/**
 * Starts an exit animation from a pinch-out or a vertical swipe. It drives the host's
 * ViewPositionAnimator with progress in [0.01, 1], where 1 means no exit.
 */
public class GestureExitHandler {

    /**
     * Scratch objects shared by every instance and overwritten on each use, so their contents hold
     * only within one call.
     */
    private static final RectF tmpRect = new RectF();
    private static final Point tmpPoint = new Point();

    private final GestureController controller;
    private final AnimatorView positionHost;

    /**
     * Distance, 30 converted to pixels for the view's context, that the accumulated delta on an
     * axis must pass before a scroll is classified.
     */
    private final float touchSlop;

    /**
     * Equals 1 while no exit is under way; an exit lowers it toward 0.01, and finishExit puts it
     * back to 1.
     */
    private float progress = 1f;
    /**
     * Product of the shrinking scale steps seen before a zoom exit; for example 0.9 × 0.9 = 0.81,
     * then × 0.9 = 0.729 drops below 0.75 on the third step.
     */
    private float scaleProduct = 1f;
    /**
     * Deltas summed until the scroll is classified; finishExit sets both back to 0.
     */
    private float accumulatedX;
    private float accumulatedY;
    private float startPosY;
    private float startZoom;
    /**
     * Sign of dy on the first update of a vertical exit; progress is measured along it, so swiping
     * either up or down lowers progress.
     */
    private float direction;

    private boolean verticalExit;
    private boolean zoomExit;
    /**
     * Set whenever onScale runs while zoom exit is not allowed, and cleared only by onPinchEnd, so
     * the rest of that pinch cannot become an exit.
     */
    private boolean zoomDisallowed;
    /**
     * True once a horizontal swipe passes touchSlop; it blocks scroll exits until finishExit
     * clears it.
     */
    private boolean scrolling;
    private boolean interacting;
    /**
     * Set by lockGesture; while true, neither zoom nor scroll exits can start.
     */
    private boolean lockedByUser;

    public GestureExitHandler(View view, GestureController controller) {
        this.controller = controller;
        this.positionHost = view instanceof AnimatorView ? (AnimatorView) view : null;
        this.touchSlop = UnitsUtils.toPixels(view.getContext(), 30f);
    }

    /**
     * Replaces startZoom with the result of the state controller's applyZoomPatch; onScale and
     * finishExit compare the current zoom against it.
     */
    public void adjustStartZoom() {
        startZoom = controller.getStateController().applyZoomPatch(startZoom);
    }

    /**
     * True from beginExit until finishExit; isActive and isTransitioning return the same value.
     */
    public boolean isExiting() {
        return verticalExit || zoomExit;
    }

    public boolean isActive() {
        return isExiting();
    }

    public boolean isTransitioning() {
        return isExiting();
    }

    public void lockGesture() {
        lockedByUser = true;
    }

    public void unlockGesture() {
        lockedByUser = false;
    }

    /**
     * Returns true while the pinch is consumed by an exit, including the call that ends the exit
     * by reaching progress 1.
     */
    public boolean onScale(float scaleChange) {
        if (!canExitByZoom()) {
            zoomDisallowed = true;
        }

        // Only shrinking steps count, and only at or below minimum zoom with exit allowed, so
        // zooming in never adds toward an exit.
        if (!zoomDisallowed && !isExiting() && canExitByPosition() && scaleChange < 1f) {
            scaleProduct *= scaleChange;
            if (scaleProduct < 0.75f) {
                // We are zooming out to initial state
                zoomExit = true;
                startZoom = controller.getState().getZoom();
                beginExit();
            }
        }

        if (zoomExit) {
            // Progress is the zoom this step would reach divided by the zoom at exit start; for
            // example zoom 0.8, step 0.9 and start 1.2 give 0.72 / 1.2 = 0.6.
            progress = controller.getState().getZoom() * scaleChange / startZoom;
            progress = MathUtils.restrict(progress, 0.01f, 1f);

            Settings settings = controller.getSettings();
            Point point = GestureExitHandler.tmpPoint;
            GravityUtils.getDefaultPivot(settings, point);
            // At progress 1 the zoom is pinned back to startZoom instead of applying the step, so
            // pinching back in cannot pass the start.
            if (progress == 1f) {
                // Fixing image zoom
                controller.getState().zoomTo(startZoom, point.x, point.y);
            } else {
                // Slowing down the zoom change
                scaleChange = 1f + 0.75f * (scaleChange - 1f);
                // For example a step of 0.8 becomes 1 + 0.75 × (0.8 − 1) = 0.85.
                controller.getState().zoomBy(scaleChange, point.x, point.y);
            }

            // Adjusting image position
            updateExitPosition();

            // Progress 1 means the pinch has come back to the start, so the exit ends right away.
            if (progress == 1f) {
                finishExit();
                return true;
            }
        }

        return isExiting();
    }

    public void onPinchStart() {
        interacting = true;
    }

    public void onPinchEnd() {
        interacting = false;
        zoomDisallowed = false;

        if (zoomExit) {
            finishExit();
        }
    }

    /**
     * Returns true while the scroll is consumed by a vertical exit, including the call that ends
     * the exit.
     */
    public boolean onScroll(float dx, float dy) {
        // Deltas accumulate only when bounds are restricted, y cannot move further toward dy's
        // sign (or dy is 0), zoom is at its minimum, no pinch is active and no horizontal scroll
        // or exit is under way.
        if (!scrolling && !isExiting() && canExitByPosition() && canExitByScroll() && !isAtEdge(dy)) {
            // Gathering accumulated delta on both axis
            accumulatedX += dx;

            accumulatedY += dy;
            // The vertical axis is tested first, so if both axes pass touchSlop in the same call
            // the gesture becomes an exit, not a horizontal scroll.
            if (Math.abs(accumulatedY) > touchSlop) {
                // We have accumulated vertical swipe, starting exit
                verticalExit = true;
                startPosY = controller.getState().getY();
                beginExit();

            } else if (Math.abs(accumulatedX) > touchSlop) {
                // We accumulated horizontal swipe
                scrolling = true;
            }
        }

        if (verticalExit) {
            if (direction == 0f) {
                direction = Math.signum(dy);
            }

            // Movement further in the exit direction is damped below progress 0.75, for example by
            // 0.5 / 0.75 ≈ 0.67 at progress 0.5; movement back is not damped.
            if (progress < 0.75f && Math.signum(dy) == direction) {
                dy *= (progress / 0.75f); // Making scroll slower
            }

            // Displacement over half the larger movement area side. For example, 150 over 0.5
            // * 1000 gives 1 - 0.3 = 0.7.
            progress = 1f - (controller.getState().getY() + dy - startPosY)
                    / (direction * 0.5f * Math.max(controller.getSettings().getMovementAreaW(), controller.getSettings().getMovementAreaH()));
            progress = MathUtils.restrict(progress, 0.01f, 1f);

            if (progress == 1f) {
                // Keeping position initial
                controller.getState().translateTo(controller.getState().getX(), startPosY);
            } else {
                // Moving image
                controller.getState().translateBy(0f, dy);
            }

            // Adjusting image position
            updateExitPosition();

            if (progress == 1f) {
                finishExit();
            }

            // Returns true even when this call finished the exit, so the event still counts as
            // consumed.
            return true;
        }

        return isExiting();
    }

    /**
     * Ends any exit; the per-gesture reset in finishExit runs even when no exit is under way.
     */
    public void onFingerUp() {
        finishExit();
    }

    /**
     * Forces progress to 1 and pushes it to the animator before finishing, instead of leaving the
     * position where the gesture left it.
     */
    public void cancelExit() {
        if (isExiting()) {
            progress = 1f;
            updateExitPosition();
            finishExit();
        }
    }

    /**
     * Needs exit enabled in settings, an AnimatorView host and an animator that is not already
     * leaving. An exit starts only after this check passes, so positionHost is non-null during any
     * exit.
     */
    private boolean canExitByPosition() {
        return controller.getSettings().isExitEnabled() && positionHost != null
                && !positionHost.getPositionAnimator().isLeaving();
    }

    private boolean canExitByScroll() {
        Settings.ExitType type = controller.getSettings().getExitType();
        return (type == Settings.ExitType.ALL || type == Settings.ExitType.SCROLL) && !interacting
                && !lockedByUser && isAtStartScale();
    }

    private boolean canExitByZoom() {
        Settings.ExitType type = controller.getSettings().getExitType();
        return (type == Settings.ExitType.ALL || type == Settings.ExitType.ZOOM) && !lockedByUser
                && isAtStartScale();
    }

    /**
     * True when the current zoom is at or below the state controller's minimum zoom for this
     * state.
     */
    private boolean isAtStartScale() {
        State position = controller.getState();
        float start = controller.getStateController().getMinZoom(position);
        return State.compare(position.getZoom(), start) <= 0;
    }

    /**
     * Returns true while y can still move toward the sign of deltaY within rect, or when bounds are not
     * restricted. A zero deltaY returns false.
     */
    private boolean isAtEdge(final float deltaY) {
        if (!controller.getSettings().isRestrictBounds()) {
            return true;
        }

        State position = controller.getState();
        StateController boundsController = controller.getStateController();
        RectF rect = GestureExitHandler.tmpRect;
        boundsController.getMovementArea(position, rect);

        boolean toRight = deltaY > 0;

        return (toRight && State.compare(position.getY(), rect.bottom) < 0)
                || (deltaY < 0 && State.compare(position.getY(), rect.top) > 0);
    }

    /**
     * Called once as an exit starts; finishExit undoes both steps.
     */
    private void beginExit() {
        // Disabling other gestures on image while exiting
        GestureController controller = GestureExitHandler.this.controller;
        controller.getSettings().disableBounds();

        if (controller instanceof GestureControllerForPager) {
            ((GestureControllerForPager) controller).disableViewPager(true);
        }
    }

    /**
     * Restores bounds and pager only if an exit was running, then always clears exit, scroll and
     * accumulation state; zoomDisallowed and interacting are cleared by onPinchEnd instead.
     */
    private void finishExit() {
        if (isExiting()) {
            // Reverting other gestures on image back
            GestureController controller = GestureExitHandler.this.controller;
            if (controller instanceof GestureControllerForPager) {
                ((GestureControllerForPager) controller).disableViewPager(false);
            }

            controller.getSettings().enableBounds();

            ViewPositionAnimator position = positionHost.getPositionAnimator();
            if (!position.isAnimating() && canExitByPosition()) {
                float animProgress = position.getPosition();
                // An animator position below 0.75 is handed to exit(true); at 0.75 or more the
                // view stays and the gesture state is settled instead.
                if (animProgress < 0.75f) {
                    // Below the exit threshold, returning back
                    position.exit(true);
                } else {
                    // Animating position back

                    // Remembering whether the image is still at its exit start values
                    final float fixX = controller.getState().getY();
                    // fixX holds y and fixY holds zoom; each is compared with the start value of
                    // the matching exit type.
                    final float fixY = controller.getState().getZoom();
                    final boolean fixExitVertical = verticalExit && State.equals(fixX, startPosY);
                    final boolean fixExitScaling = zoomExit && State.equals(fixY, startZoom);

                    // At exactly 1 nothing further is changed.
                    if (animProgress < 1f) {
                        position.setState(animProgress, false, true);
                        // When the image was moved or zoomed away from its start, bounds are
                        // turned on just long enough to start animateKeepInBounds and then turned
                        // off again.
                        if (!fixExitVertical && !fixExitScaling) {
                            // Resetting gesture state
                            controller.getSettings().enableBounds();
                            controller.animateKeepInBounds();
                            controller.getSettings().disableBounds();
                        }
                    }
                }
            }
        }

        // Per-gesture reset, so the next gesture starts with progress 1, no direction and empty
        // accumulators.
        verticalExit = false;
        zoomExit = false;

        scrolling = false;

        progress = 1f;
        direction = 0;
        accumulatedX = accumulatedY = 0f;
        scaleProduct = 1f;
    }

    /**
     * Does nothing when exit is not possible; otherwise it gives the animator the current state
     * and progress so the view follows the gesture.
     */
    private void updateExitPosition() {
        if (canExitByPosition()) {
            positionHost.getPositionAnimator().setToState(controller.getState(), progress);
            positionHost.getPositionAnimator().setState(progress, false, false);
        }
    }
}
