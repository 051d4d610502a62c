/*
 * Sets the row holder's TextView_title and TextView_detail from the matching ids in the row view.
 * Both views must exist and be TextViews, or findRequiredViewAsType fails. unbind nulls both
 * fields.
 */
package com.evdenia.sections.weburl.list;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evdenia.happysundaygreetings.R;

public class WebUrlListCursorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WebUrlListCursorAdapter.ViewHolder target;

  public WebUrlListCursorAdapter$ViewHolder_ViewBinding(WebUrlListCursorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.TextView_title = Utils.findRequiredViewAsType(source, R.id.TextView_title, "field 'TextView_title'", TextView.class);
    target.TextView_detail = Utils.findRequiredViewAsType(source, R.id.TextView_detail, "field 'TextView_detail'", TextView.class);
  }

  @Override
  public void unbind() {
    WebUrlListCursorAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TextView_title = null;
    target.TextView_detail = null;
  }
}
