/*
 * Connects a MediaListFragment to its layout. The constructor finds the SuperRecyclerView by id in
 * the given view, and Butter Knife's required lookup throws if the view is missing. unbind clears
 * the field and throws if it is called a second time.
 */
package com.evdenia.sections.imggallery.collections.list;

import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happysundaygreetings.R;

public class MediaListFragment_ViewBinding implements Unbinder {
  private MediaListFragment target;

  public MediaListFragment_ViewBinding(MediaListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    MediaListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
