/*
 * Connects FreehandCropActivity's image view and its four button containers to views in the
 * inflated layout, and clears them again on unbind, which may run only once.
 */
package com.evdenia.features.bgeraser;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.evdenia.happysundaygreetings.R;

public class FreehandCropActivity_ViewBinding implements Unbinder {

  private FreehandCropActivity target;

  /**
   * Each view is looked up by id and cast to the field's type, so a layout without one of these
   * ids fails at bind time.
   */
  public FreehandCropActivity_ViewBinding(FreehandCropActivity target, View source) {
    this.target = target;

    target.ImageView_mainContainer = Utils.findRequiredViewAsType(source, R.id.ImageView_mainContainer, "field 'ImageView_mainContainer'", ImageView.class);
    target.LinearLayout_btnRotate = Utils.findRequiredViewAsType(source, R.id.LinearLayout_btnRotate, "field 'LinearLayout_btnRotate'", LinearLayout.class);
    target.LinearLayout_btnReset = Utils.findRequiredViewAsType(source, R.id.LinearLayout_btnReset, "field 'LinearLayout_btnReset'", LinearLayout.class);
    target.LinearLayout_btnCancel = Utils.findRequiredViewAsType(source, R.id.LinearLayout_btnCancel, "field 'LinearLayout_btnCancel'", LinearLayout.class);
    target.LinearLayout_btnDone = Utils.findRequiredViewAsType(source, R.id.LinearLayout_btnDone, "field 'LinearLayout_btnDone'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FreehandCropActivity target = this.target;
    // The activity reference is cleared before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ImageView_mainContainer = null;
    target.LinearLayout_btnRotate = null;
    target.LinearLayout_btnReset = null;
    target.LinearLayout_btnCancel = null;
    target.LinearLayout_btnDone = null;
  }
}
