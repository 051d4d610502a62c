/*
 * Binds the nine view fields of a RingtoneActivity to the views found by id under a given root
 * view, and clears them again. The constructor looks up each view and casts it to the field's
 * type. unbind nulls the same fields and can run only once per binding.
 */
package com.evdenia.sections.ringtone;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evdenia.happysundaygreetings.R;
import com.getbase.floatingactionbutton.FloatingActionButton;

public class RingtoneActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the activity. It is set to null on the first unbind, which marks
   * this binding as cleared.
   */
  private RingtoneActivity target;

  public RingtoneActivity_ViewBinding(RingtoneActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent under source or the view has another type. The
    // quoted field name is used in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnSetAsRingtone = Utils.findRequiredViewAsType(source, R.id.btnSetAsRingtone, "field 'btnSetAsRingtone'", LinearLayout.class);
    target.btnSetAsAlarm = Utils.findRequiredViewAsType(source, R.id.btnSetAsAlarm, "field 'btnSetAsAlarm'", LinearLayout.class);
    target.btnSetAsNotification = Utils.findRequiredViewAsType(source, R.id.btnSetAsNotification, "field 'btnSetAsNotification'", LinearLayout.class);
    target.btnShareSound = Utils.findRequiredViewAsType(source, R.id.btnShareSound, "field 'btnShareSound'", LinearLayout.class);
    target.fabPlayPause = Utils.findRequiredViewAsType(source, R.id.fabPlayPause, "field 'fabPlayPause'", FloatingActionButton.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txtStartTime, "field 'txtStartTime'", TextView.class);
    target.txtSongTime = Utils.findRequiredViewAsType(source, R.id.txtSongTime, "field 'txtSongTime'", TextView.class);
  }

  @Override
  public void unbind() {
    RingtoneActivity target = this.target;
    // A second unbind call ends here, because the first one already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views so that they are not held after
    // unbinding.
    target.toolbar = null;
    target.btnSetAsRingtone = null;
    target.btnSetAsAlarm = null;
    target.btnSetAsNotification = null;
    target.btnShareSound = null;
    target.fabPlayPause = null;
    target.seekBar = null;
    target.txtStartTime = null;
    target.txtSongTime = null;
  }
}
