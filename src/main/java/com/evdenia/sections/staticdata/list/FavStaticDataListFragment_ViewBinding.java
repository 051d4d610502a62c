/*
 * Assigns FavStaticDataListFragment's recycler view from the root view by id and nulls it on
 * unbind. A missing or mistyped view fails in the constructor, and a second unbind throws.
 */
package com.evdenia.sections.staticdata.list;

import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happysundaygreetings.R;

public class FavStaticDataListFragment_ViewBinding implements Unbinder {
  private FavStaticDataListFragment target;

  public FavStaticDataListFragment_ViewBinding(FavStaticDataListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView_quotes, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    FavStaticDataListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target lets the check above catch a repeated unbind.
    this.target = null;

    target.recyclerView = null;
  }
}
