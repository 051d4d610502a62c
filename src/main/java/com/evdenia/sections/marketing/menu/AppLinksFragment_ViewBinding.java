/*
 * Looks up the fragment's required SuperRecyclerView by id in the source view and stores it in the
 * fragment; unbind nulls that field and the fragment reference, and throws if called twice.
 */
package com.evdenia.sections.marketing.menu;

import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happysundaygreetings.R;

public class AppLinksFragment_ViewBinding implements Unbinder {
  private AppLinksFragment target;

  public AppLinksFragment_ViewBinding(AppLinksFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    AppLinksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
