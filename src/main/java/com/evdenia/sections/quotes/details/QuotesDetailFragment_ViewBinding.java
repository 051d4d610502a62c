/*
 * ButterKnife binding for the quote detail fragment. It looks up the quote text view and the swipe
 * container by id, and the lookup fails if either is missing or has the wrong type. unbind nulls
 * both fields again.
 */
package com.evdenia.sections.quotes.details;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.evdenia.happysundaygreetings.R;

public class QuotesDetailFragment_ViewBinding implements Unbinder {
  private QuotesDetailFragment target;

  public QuotesDetailFragment_ViewBinding(QuotesDetailFragment target, View source) {
    this.target = target;

    target.TextView_quote = Utils.findRequiredViewAsType(source, R.id.TextView_quote, "field 'TextView_quote'", TextView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    QuotesDetailFragment target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TextView_quote = null;
    target.swipeContainer = null;
  }
}
