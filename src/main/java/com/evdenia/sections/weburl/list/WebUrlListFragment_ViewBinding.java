/*
 * Sets the recyclerView field from R.id.RecyclerView_quotes in the inflated layout and nulls it on
 * unbind; a missing view, or one of another type, makes findRequiredViewAsType fail.
 */
package com.evdenia.sections.weburl.list;

import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happysundaygreetings.R;

public class WebUrlListFragment_ViewBinding implements Unbinder {
  private WebUrlListFragment target;

  public WebUrlListFragment_ViewBinding(WebUrlListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView_quotes, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    WebUrlListFragment target = this.target;
    // After the first unbind target is null, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
