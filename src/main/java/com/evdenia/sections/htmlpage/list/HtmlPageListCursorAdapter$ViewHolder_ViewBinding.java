/*
 * Fills the title and detail text fields of a list row holder from its item view, and nulls them
 * again on unbind. The row layout must contain both ids, since the lookups are required.
 */
package com.evdenia.sections.htmlpage.list;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evdenia.happysundaygreetings.R;

public class HtmlPageListCursorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HtmlPageListCursorAdapter.ViewHolder target;

  public HtmlPageListCursorAdapter$ViewHolder_ViewBinding(HtmlPageListCursorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required, so a row layout missing either id fails at bind time.
    target.TextView_title = Utils.findRequiredViewAsType(source, R.id.TextView_title, "field 'TextView_title'", TextView.class);
    target.TextView_detail = Utils.findRequiredViewAsType(source, R.id.TextView_detail, "field 'TextView_detail'", TextView.class);
  }

  @Override
  public void unbind() {
    HtmlPageListCursorAdapter.ViewHolder target = this.target;
    // Once target is cleared, any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TextView_title = null;
    target.TextView_detail = null;
  }
}
