/*
 * Looks up the favourites list by its id in the fragment's root view and assigns it to the
 * fragment's recyclerView field, failing if the view is missing or of another type. unbind nulls
 * that field, and a second call throws because the target was cleared on the first.
 */
package com.evdenia.sections.favourites;

import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happysundaygreetings.R;

public class FavouritesFragment_ViewBinding implements Unbinder {
  private FavouritesFragment target;

  public FavouritesFragment_ViewBinding(FavouritesFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView_favourites, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    FavouritesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
