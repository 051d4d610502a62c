/*
 * Binds the section grid fragment to its layout. The constructor finds the SuperRecyclerView by id
 * and stores it in recyclerView, and unbind clears that field.
 */
package com.evdenia.sections.imggallery.collections.grid;

import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happysundaygreetings.R;

public class MediaGridFragment_ViewBinding implements Unbinder {
  private MediaGridFragment target;

  public MediaGridFragment_ViewBinding(MediaGridFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    MediaGridFragment target = this.target;
    // Throws if bindings were already released, so unbind runs only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
