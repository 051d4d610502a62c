/*
 * Connects an ImageGalleryFragment to its layout. The constructor finds the HackyViewPager by id
 * in the given view through Butter Knife's required lookup, which throws if the view is missing.
 * unbind clears the field and throws if the bindings were already cleared.
 */
package com.evdenia.sections.imggallery.details.gallery;

import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.evdenia.happysundaygreetings.R;
import com.evdenia.utils.HackyViewPager;

public class ImageGalleryFragment_ViewBinding implements Unbinder {
  private ImageGalleryFragment target;

  public ImageGalleryFragment_ViewBinding(ImageGalleryFragment target, View source) {
    this.target = target;

    target.HackyViewPager_pager = Utils.findRequiredViewAsType(source, R.id.HackyViewPager_pager, "field 'HackyViewPager_pager'", HackyViewPager.class);
  }

  @Override
  public void unbind() {
    ImageGalleryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.HackyViewPager_pager = null;
  }
}
