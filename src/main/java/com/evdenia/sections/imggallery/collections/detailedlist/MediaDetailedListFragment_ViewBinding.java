/*
 * Binds the media list fragment to its layout. The constructor finds the SuperRecyclerView by id
 * and stores it in the fragment's recyclerView field, and unbind clears that field again.
 */
package com.evdenia.sections.imggallery.collections.detailedlist;

import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happysundaygreetings.R;

public class MediaDetailedListFragment_ViewBinding implements Unbinder {
  private MediaDetailedListFragment target;

  public MediaDetailedListFragment_ViewBinding(MediaDetailedListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    MediaDetailedListFragment target = this.target;
    // Nulling target before clearing means a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
