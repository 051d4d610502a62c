/*
 * Links the section list fragment's single list view to its recyclerView field and clears that
 * link on unbind. The lookup is required, so the layout must contain the list view id.
 */
package com.evdenia.sections.htmlpage.list;

import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happysundaygreetings.R;

public class HtmlPageListFragment_ViewBinding implements Unbinder {
  private HtmlPageListFragment target;

  public HtmlPageListFragment_ViewBinding(HtmlPageListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView_quotes, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    HtmlPageListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field removes the fragment's reference to the view once the bindings are
    // released.
    target.recyclerView = null;
  }
}
