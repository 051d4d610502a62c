/*
 * ButterKnife binding that looks up the fragment's SuperRecyclerView by id, failing if it is
 * absent or of another type, and nulls the field again in unbind.
 */
package com.evdenia.sections.quotes.list;

import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happysundaygreetings.R;

public class FavQuotesListFragment_ViewBinding implements Unbinder {
  private FavQuotesListFragment target;

  public FavQuotesListFragment_ViewBinding(FavQuotesListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView_quotes, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    FavQuotesListFragment target = this.target;
    // Calling unbind twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
