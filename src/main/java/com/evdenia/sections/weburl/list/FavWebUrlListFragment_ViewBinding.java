/*
 * Sets the recyclerView field from R.id.RecyclerView_quotes, which must exist and be a
 * SuperRecyclerView, and nulls it again on unbind.
 */
package com.evdenia.sections.weburl.list;

import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happysundaygreetings.R;

public class FavWebUrlListFragment_ViewBinding implements Unbinder {
  private FavWebUrlListFragment target;

  public FavWebUrlListFragment_ViewBinding(FavWebUrlListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView_quotes, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    FavWebUrlListFragment target = this.target;
    // Once target is nulled, any further unbind throws, so the bindings are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
