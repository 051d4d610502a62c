/*
 * Glide view target that shows loaded resources in an ImageView and keeps any Animatable resource
 * running in step with the target's start and stop calls. Load callbacks go through
 * setResourceValue, which hands the resource to the subclass's setResource and then stores and
 * starts it if it is Animatable. The animatable field is the shared state that onStart, onStop and
 * onLoadCleared act on. Placeholder, error and cleared drawables are set only after the resource
 * is reset to null, which also sets animatable to null.
 */
package com.google.android.ads;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class AnimatableImageViewTarget<Z> extends ViewTarget<ImageView, Z> implements Transition.ViewAdapter {
  /**
   * Last resource that was Animatable, or null when the current resource is not.
   */
  private Animatable animatable;

  public AnimatableImageViewTarget(ImageView view) {
    super(view);
  }

  protected abstract void setResource(Z resource);

  private void setResourceValue(Z resource) {
    setResource(resource);
    startIfAnimatable(resource);
  }

  private void startIfAnimatable(Z resource) {
    if (resource instanceof Animatable) {
      animatable = (Animatable) resource;
      animatable.start();
    } else {
      animatable = null;
    }
  }

  @Override
  public void onStart() {
    if (animatable != null) {
      animatable.start();
    }
  }

  @Override
  public void setDrawable(Drawable drawable) {
    ((ImageView) view).setImageDrawable(drawable);
  }

  @Override
  public Drawable getCurrentDrawable() {
    return ((ImageView) view).getDrawable();
  }

  @Override
  public void onResourceReady(Z resource, Transition<? super Z> transition) {
    // A null transition, or one whose transition call returns false, means the resource is set
    // directly. Otherwise the transition displays it through this adapter's setDrawable, so only
    // the animation still needs starting.
    if (transition == null || !transition.transition(resource, this)) {
      setResourceValue(resource);
    } else {
      startIfAnimatable(resource);
    }
  }

  @Override
  public void onLoadFailed(Drawable errorDrawable) {
    super.onLoadFailed(errorDrawable);
    setResourceValue(null);
    setDrawable(errorDrawable);
  }

  @Override
  public void onStop() {
    if (animatable != null) {
      animatable.stop();
    }
  }

  @Override
  public void onLoadStarted(Drawable placeholder) {
    super.onLoadStarted(placeholder);
    setResourceValue(null);
    setDrawable(placeholder);
  }

  @Override
  public void onLoadCleared(Drawable errorDrawable) {
    super.onLoadCleared(errorDrawable);
    // Stopped here because setResourceValue(null) below drops the only reference to it.
    if (animatable != null) {
      animatable.stop();
    }
    setResourceValue(null);
    setDrawable(errorDrawable);
  }
}
