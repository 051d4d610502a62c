/*
 * Binds and releases TransparentToolbarChildActivity's toolbar. The constructor finds R.id.toolbar
 * in the source view and assigns it to the activity. unbind nulls that field and drops the
 * activity reference, so the view can be released.
 */
package com.evdenia.base;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evdenia.happysundaygreetings.R;

public class TransparentToolbarChildActivity_ViewBinding implements Unbinder {
  private TransparentToolbarChildActivity target;

  @UiThread
  public TransparentToolbarChildActivity_ViewBinding(TransparentToolbarChildActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransparentToolbarChildActivity target = this.target;
    // A second unbind throws because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
