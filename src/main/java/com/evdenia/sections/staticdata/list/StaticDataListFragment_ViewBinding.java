/*
 * Connects the fragment's recyclerView field to the RecyclerView_quotes view in the inflated
 * layout, and clears that field again on unbind.
 */
package com.evdenia.sections.staticdata.list;

import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happysundaygreetings.R;

public class StaticDataListFragment_ViewBinding implements Unbinder {
  private StaticDataListFragment target;

  public StaticDataListFragment_ViewBinding(StaticDataListFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a SuperRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView_quotes, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    StaticDataListFragment target = this.target;
    // A second unbind call throws, because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
