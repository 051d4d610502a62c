package com.google.android.ads;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.R;

/**
 * Applies a progress value to the views it references, or to its sibling views when it references
 * none.
 */
public class ProgressiveConstraintLayout extends ConstraintHelper implements MotionLayout.TransitionListener {
    protected View[] targetViews;
    private float progress;
    private boolean autoPlay;
    private boolean interactive;

    @Override
    public void onTransitionChange(MotionLayout motionLayout, int i, int i1, float v) {

    }

    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int i) {

    }

    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int i, int i1) {

    }

    @Override
    public void onTransitionTrigger(MotionLayout motionLayout, int i, boolean b, float v) {
    }

    public float getProgress() {
        return this.progress;
    }

    /**
     * Reads the autoPlay and interactive attributes. The current field values are the defaults
     * when an attribute is absent.
     */
    @Override
    protected void init(AttributeSet attrs) {
        super.init(attrs);
        if (attrs != null) {
            TypedArray a = this.getContext().obtainStyledAttributes(attrs, R.styleable.MotionHelper);
            int indexCount = a.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = a.getIndex(i);
                if (index == R.styleable.MotionHelper_onShow) {
                    this.autoPlay = a.getBoolean(index, this.autoPlay);
                } else if (index == R.styleable.MotionHelper_onHide) {
                    this.interactive = a.getBoolean(index, this.interactive);
                }
            }
            // The TypedArray has to be recycled once its attributes are read.
            a.recycle();
        }
    }

    public boolean isDecorator() {
        return false;
    }

    public boolean isInteractive() {
        return this.interactive;
    }

    public boolean isAutoPlay() {
        return this.autoPlay;
    }

    /**
     * Does nothing here; subclasses supply the per-view effect.
     */
    public void applyProgress(View v, float progress) {

    }

    public void drawDebug(Canvas canvas) {

    }

    /**
     * Stores the progress before any views are updated, so getProgress reflects the new value
     * during the loop.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        // A positive g means specific views are referenced, and they are re-resolved from the
        // parent on every call.
        if (this.mCount > 0) {
            ConstraintLayout constraintLayout = (ConstraintLayout) this.getParent();
            this.targetViews = getViews(constraintLayout);
            for (int i = 0; i < this.mCount; i++) {
                View view = this.targetViews[i];
                this.applyProgress(view, progress);
            }
        } else {
            // With no referenced views, every child of the parent is updated except instances of
            // this class.
            ViewGroup constraintLayout = (ViewGroup) this.getParent();
            int vCount = constraintLayout.getChildCount();
            for (int i = 0; i < vCount; i++) {
                View view = constraintLayout.getChildAt(i);
                if (!(view instanceof ProgressiveConstraintLayout)) {
                    this.applyProgress(view, progress);
                }
            }
        }
    }

    protected ProgressiveConstraintLayout() {
        super(null);
    }
}
