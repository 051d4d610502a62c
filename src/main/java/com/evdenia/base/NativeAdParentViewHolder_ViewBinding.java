/*
 * Binds and releases NativeAdParentViewHolder's adParentLL. The constructor finds the
 * LinearLayout_adViewContainer view in the source view and assigns it to the holder. unbind nulls
 * that field and drops the holder reference.
 */
package com.evdenia.base;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdenia.happysundaygreetings.R;

public class NativeAdParentViewHolder_ViewBinding implements Unbinder {
  private NativeAdParentViewHolder target;

  @UiThread
  public NativeAdParentViewHolder_ViewBinding(NativeAdParentViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or not a LinearLayout, rather than
    // leaving the field null.
    target.adParentLL = Utils.findRequiredViewAsType(source, R.id.LinearLayout_adViewContainer, "field 'adParentLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NativeAdParentViewHolder target = this.target;
    // Unbinding twice throws, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adParentLL = null;
  }
}
