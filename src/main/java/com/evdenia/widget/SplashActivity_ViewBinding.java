/*
 * Binds SplashActivity's two text views to its fields by id and clears them on unbind; a missing
 * or mistyped view makes binding fail, and a second unbind throws because the first one clears the
 * target reference.
 */
package com.evdenia.widget;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evdenia.happysundaygreetings.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.TextView_appName = Utils.findRequiredViewAsType(source, R.id.TextView_appName, "field 'TextView_appName'", TextView.class);
    target.TextView_punchLine = Utils.findRequiredViewAsType(source, R.id.TextView_punchLine, "field 'TextView_punchLine'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TextView_appName = null;
    target.TextView_punchLine = null;
  }
}
