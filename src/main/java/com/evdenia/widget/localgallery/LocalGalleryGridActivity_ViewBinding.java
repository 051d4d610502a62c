/*
 * Looks up the grid activity's recycler view and toolbar by id for ButterKnife.bind, and nulls
 * both fields on unbind.
 */
package com.evdenia.widget.localgallery;

import butterknife.internal.Utils;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happysundaygreetings.R;

public class LocalGalleryGridActivity_ViewBinding implements Unbinder {
  private LocalGalleryGridActivity target;

  public LocalGalleryGridActivity_ViewBinding(LocalGalleryGridActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    LocalGalleryGridActivity target = this.target;
    // Unbinding twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
  }
}
