/*
 * Connects SectionsFragment's recyclerView field to the list view in its layout, and clears it on
 * unbind. The lookup fails if the layout has no view with that id or the view is not a
 * SuperRecyclerView. unbind may be called only once.
 */
package com.evdenia.home.sections;

import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happysundaygreetings.R;

public class SectionsFragment_ViewBinding implements Unbinder {
  private SectionsFragment target;

  public SectionsFragment_ViewBinding(SectionsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView_sections, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    SectionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
