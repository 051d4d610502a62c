/*
 * Links the detail activity's toolbar field to its view by id and clears it on unbind;
 * ButterKnife.bind in the activity creates this binding.
 */
package com.evdenia.widget.localgallery;

import butterknife.internal.Utils;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evdenia.happysundaygreetings.R;

public class LocalGalleryDetailActivity_ViewBinding implements Unbinder {
  private LocalGalleryDetailActivity target;

  public LocalGalleryDetailActivity_ViewBinding(LocalGalleryDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    LocalGalleryDetailActivity target = this.target;
    // A second unbind throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
