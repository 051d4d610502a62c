/*
 * Connects AboutUsFragment's recyclerView field to the list view in its layout, and clears it on
 * unbind. The lookup fails if no SuperRecyclerView has that id. unbind may be called only once.
 */
package com.evdenia.sections.aboutus;

import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happysundaygreetings.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
  private AboutUsFragment target;

  public AboutUsFragment_ViewBinding(AboutUsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    AboutUsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
