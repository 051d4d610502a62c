/*
 * Fills the fragment's five view fields by id from the inflated layout and clears them again on
 * unbind. Each lookup throws if the id is missing or the view has a different type, so the layout
 * and the fields must stay in step.
 */
package com.evdenia.widget.localgallery;

import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.github.chrisbanes.photoview.PhotoView;
import com.evdenia.happysundaygreetings.R;
import com.getbase.floatingactionbutton.FloatingActionButton;

public class LocalGalleryPagerItemFragment_ViewBinding implements Unbinder {
  private LocalGalleryPagerItemFragment target;

  public LocalGalleryPagerItemFragment_ViewBinding(LocalGalleryPagerItemFragment target, View source) {
    this.target = target;

    target.fabShareImage = Utils.findRequiredViewAsType(source, R.id.fabShareImage, "field 'fabShareImage'", FloatingActionButton.class);
    target.fabDeleteImage = Utils.findRequiredViewAsType(source, R.id.fabDeleteImage, "field 'fabDeleteImage'", FloatingActionButton.class);
    target.fabEditImage = Utils.findRequiredViewAsType(source, R.id.fabEditImage, "field 'fabEditImage'", FloatingActionButton.class);
    target.fabOpenInSystemGallery = Utils.findRequiredViewAsType(source, R.id.fabOpenInSystemGallery, "field 'fabOpenInSystemGallery'", FloatingActionButton.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
  }

  @Override
  public void unbind() {
    LocalGalleryPagerItemFragment target = this.target;
    // A second unbind throws because the first call drops the target reference. The fragment's
    // fields are then nulled so they no longer hold the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabShareImage = null;
    target.fabDeleteImage = null;
    target.fabEditImage = null;
    target.fabOpenInSystemGallery = null;
    target.photoView = null;
  }
}
