/*
 * Connects each view field of CutOutActivity to a view in the inflated layout, and clears those
 * fields again on unbind. The constructor looks up every id in the source view and casts the
 * result to the field's type, so a missing or mismatched view fails when binding happens rather
 * than at first use. unbind must be called at most once: it drops its own reference to the
 * activity first and throws on a second call.
 */
package com.evdenia.features.bgeraser;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.evdenia.happysundaygreetings.R;

public class CutOutActivity_ViewBinding implements Unbinder {

  /**
   * The activity is held only so that unbind can reach its fields, and it is set to null as soon
   * as unbind starts.
   */
  private CutOutActivity target;

  /**
   * Each lookup passes the layout id, a field description used in the failure message, and the
   * class to cast to.
   */
  public CutOutActivity_ViewBinding(CutOutActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawView = Utils.findRequiredViewAsType(source, R.id.drawView, "field 'drawView'", DrawView.class);
    target.drawViewLayout = Utils.findRequiredViewAsType(source, R.id.drawViewLayout, "field 'drawViewLayout'", FrameLayout.class);
    target.strokeBar = Utils.findRequiredViewAsType(source, R.id.strokeBar, "field 'strokeBar'", SeekBar.class);
    target.gestureView = Utils.findRequiredViewAsType(source, R.id.gestureView, "field 'gestureView'", GestureFrameLayout.class);
    target.loadingModal = Utils.findRequiredViewAsType(source, R.id.loadingModal, "field 'loadingModal'", FrameLayout.class);
    target.manualClearSettingsLayout = Utils.findRequiredViewAsType(source, R.id.manual_clear_settings_layout, "field 'manualClearSettingsLayout'", LinearLayout.class);
    // The auto-clear, manual-clear, zoom, reload and filters controls are LinearLayout containers
    // that act as buttons; only the brush size panel's close control is a real Button.
    target.btnAutoClear = Utils.findRequiredViewAsType(source, R.id.LinearLayout_btnAutoClear, "field 'btnAutoClear'", LinearLayout.class);
    target.btnManualClear = Utils.findRequiredViewAsType(source, R.id.LinearLayout_btnManualClear, "field 'btnManualClear'", LinearLayout.class);
    target.btnZoom = Utils.findRequiredViewAsType(source, R.id.LinearLayout_btnZoom, "field 'btnZoom'", LinearLayout.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.LinearLayout_btnReload, "field 'btnReload'", LinearLayout.class);
    target.btnCloseBrushSizePanel = Utils.findRequiredViewAsType(source, R.id.btnCloseBrushSizePanel, "field 'btnCloseBrushSizePanel'", Button.class);
    target.btnFilters = Utils.findRequiredViewAsType(source, R.id.LinearLayout_btnFilters, "field 'btnFilters'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CutOutActivity target = this.target;
    // Clearing target before the fields means a repeated unbind hits this check instead of writing
    // into an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every view field to null stops the activity from holding its views after unbinding.
    target.toolbar = null;
    target.drawView = null;
    target.drawViewLayout = null;
    target.strokeBar = null;
    target.gestureView = null;
    target.loadingModal = null;
    target.manualClearSettingsLayout = null;
    target.btnAutoClear = null;
    target.btnManualClear = null;
    target.btnZoom = null;
    target.btnReload = null;
    target.btnCloseBrushSizePanel = null;
    target.btnFilters = null;
  }
}
