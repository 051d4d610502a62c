/*
 * Fills the title and description text views of a StaticDataListAdapter row holder from its item
 * view, and nulls them on unbind. A missing or mistyped view fails when the holder is built, and
 * unbind throws if it is called twice.
 */
package com.evdenia.sections.staticdata.list;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evdenia.happysundaygreetings.R;

public class StaticDataListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StaticDataListAdapter.ViewHolder target;

  public StaticDataListAdapter$ViewHolder_ViewBinding(StaticDataListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The item view passed in must come from a layout that contains both ids.
    target.TextView_title = Utils.findRequiredViewAsType(source, R.id.TextView_title, "field 'TextView_title'", TextView.class);
    target.TextView_description = Utils.findRequiredViewAsType(source, R.id.TextView_description, "field 'TextView_description'", TextView.class);
  }

  @Override
  public void unbind() {
    StaticDataListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TextView_title = null;
    target.TextView_description = null;
  }
}
