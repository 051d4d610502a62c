/*
 * Binds and releases ChildActivity's toolbar. The constructor finds R.id.toolbar in the given view
 * and stores it in the target's field. unbind clears that field and drops the reference to the
 * target.
 */
package com.evdenia.base;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evdenia.happysundaygreetings.R;

public class ChildActivity_ViewBinding implements Unbinder {
  private ChildActivity target;

  @UiThread
  public ChildActivity_ViewBinding(ChildActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildActivity target = this.target;
    // A second unbind finds the target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
