package com.evdenia.sections.quotes.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.ads.ViewFinder;
import com.evdenia.happysundaygreetings.R;

/**
 * Binds the six row views of a ViewHolder by id. Each one is required, so a layout without any of
 * them fails at bind time.
 */
public class QuotesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuotesListAdapter.ViewHolder target;

  public QuotesListAdapter$ViewHolder_ViewBinding(QuotesListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.TextView_quote = ViewFinder.findRequiredView(source, R.id.TextView_quote, "field 'TextView_quote'", TextView.class);
    target.TextView_by = ViewFinder.findRequiredView(source, R.id.TextView_by, "field 'TextView_by'", TextView.class);
    target.shareBtn = ViewFinder.findRequiredView(source, R.id.shareBtn, "field 'shareBtn'", ImageView.class);
    target.copyBtn = ViewFinder.findRequiredView(source, R.id.copyBtn, "field 'copyBtn'", ImageView.class);
    target.addFavBtn = ViewFinder.findRequiredView(source, R.id.addFavBtn, "field 'addFavBtn'", ImageView.class);
    target.shareAsImageBtn = ViewFinder.findRequiredView(source, R.id.shareAsImageBtn, "field 'shareAsImageBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuotesListAdapter.ViewHolder target = this.target;
    // A second unbind throws, so each binding is cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first so that any further unbind fails, then all six fields are
    // released.
    this.target = null;

    target.TextView_quote = null;
    target.TextView_by = null;
    target.shareBtn = null;
    target.copyBtn = null;
    target.addFavBtn = null;
    target.shareAsImageBtn = null;
  }
}
