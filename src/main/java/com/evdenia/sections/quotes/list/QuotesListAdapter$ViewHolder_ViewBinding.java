/*
 * ButterKnife binding for one quote row. It fills the holder's quote and author text views and its
 * four action buttons by id. Each lookup fails if the view is missing or has the wrong type.
 * unbind sets all six fields back to null.
 */
package com.evdenia.sections.quotes.list;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evdenia.happysundaygreetings.R;

public class QuotesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuotesListAdapter.ViewHolder target;

  public QuotesListAdapter$ViewHolder_ViewBinding(QuotesListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // These lookups run in the holder's constructor, so every row layout must contain all six ids.
    target.TextView_quote = Utils.findRequiredViewAsType(source, R.id.TextView_quote, "field 'TextView_quote'", TextView.class);
    target.TextView_by = Utils.findRequiredViewAsType(source, R.id.TextView_by, "field 'TextView_by'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageView.class);
    target.copyBtn = Utils.findRequiredViewAsType(source, R.id.copyBtn, "field 'copyBtn'", ImageView.class);
    target.addFavBtn = Utils.findRequiredViewAsType(source, R.id.addFavBtn, "field 'addFavBtn'", ImageView.class);
    target.shareAsImageBtn = Utils.findRequiredViewAsType(source, R.id.shareAsImageBtn, "field 'shareAsImageBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuotesListAdapter.ViewHolder target = this.target;
    // After the first unbind target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TextView_quote = null;
    target.TextView_by = null;
    target.shareBtn = null;
    target.copyBtn = null;
    target.addFavBtn = null;
    target.shareAsImageBtn = null;
  }
}
