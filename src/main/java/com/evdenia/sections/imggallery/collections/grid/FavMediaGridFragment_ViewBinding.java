/*
 * Binds the favourites grid fragment to its layout. The constructor finds the SuperRecyclerView by
 * id and assigns the fragment's recyclerView field, and unbind sets that field back to null.
 */
package com.evdenia.sections.imggallery.collections.grid;

import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happysundaygreetings.R;

public class FavMediaGridFragment_ViewBinding implements Unbinder {
  private FavMediaGridFragment target;

  public FavMediaGridFragment_ViewBinding(FavMediaGridFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    FavMediaGridFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
