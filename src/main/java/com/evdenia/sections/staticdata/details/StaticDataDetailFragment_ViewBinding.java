/*
 * Looks up the four views of StaticDataDetailFragment under a root view, assigns them to its
 * fields, and nulls them on unbind. A missing view or a view of the wrong type fails in the
 * constructor. A second unbind throws.
 */
package com.evdenia.sections.staticdata.details;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evdenia.happysundaygreetings.R;
import com.getbase.floatingactionbutton.FloatingActionButton;

public class StaticDataDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on the first unbind, which is how a repeated call is detected.
   */
  private StaticDataDetailFragment target;

  public StaticDataDetailFragment_ViewBinding(StaticDataDetailFragment target, View source) {
    this.target = target;

    target.TextView_quote = Utils.findRequiredViewAsType(source, R.id.TextView_quote, "field 'TextView_quote'", TextView.class);
    target.addFavBtn = Utils.findRequiredViewAsType(source, R.id.addFavBtn, "field 'addFavBtn'", FloatingActionButton.class);
    target.copyBtn = Utils.findRequiredViewAsType(source, R.id.copyBtn, "field 'copyBtn'", FloatingActionButton.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    StaticDataDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's bound views are null until a new binding is created.
    target.TextView_quote = null;
    target.addFavBtn = null;
    target.copyBtn = null;
    target.shareBtn = null;
  }
}
