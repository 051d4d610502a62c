/*
 * Binds and releases WithNativeAdsChildActivity's toolbar. The constructor finds R.id.toolbar in
 * the source view and stores it in the activity. unbind clears that field and the activity
 * reference.
 */
package com.evdenia.base;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evdenia.happysundaygreetings.R;

public class WithNativeAdsChildActivity_ViewBinding implements Unbinder {
  private WithNativeAdsChildActivity target;

  @UiThread
  public WithNativeAdsChildActivity_ViewBinding(WithNativeAdsChildActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithNativeAdsChildActivity target = this.target;
    // Calling unbind again throws, since the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
