/*
 * Connects a QuotesViewHolder's title and logo fields to the views inside its row, and later
 * releases them. The constructor fills both fields from the row view. unbind nulls them, drops the
 * holder, and may run only once.
 */
package com.evdenia.home.sections;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evdenia.happysundaygreetings.R;

public class SectionsAdapter$QuotesViewHolder_ViewBinding implements Unbinder {
  private SectionsAdapter.QuotesViewHolder target;

  public SectionsAdapter$QuotesViewHolder_ViewBinding(SectionsAdapter.QuotesViewHolder target,
      View source) {
    this.target = target;

    target.TextView_title = Utils.findRequiredViewAsType(source, R.id.TextView_title, "field 'TextView_title'", TextView.class);
    target.ImageView_logo = Utils.findRequiredViewAsType(source, R.id.ImageView_logo, "field 'ImageView_logo'", ImageView.class);
  }

  @Override
  public void unbind() {
    SectionsAdapter.QuotesViewHolder target = this.target;
    // A second unbind call finds target already null and fails here rather than silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TextView_title = null;
    target.ImageView_logo = null;
  }
}
