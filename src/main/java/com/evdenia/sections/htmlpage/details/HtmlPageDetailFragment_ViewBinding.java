/*
 * Looks up the web view by its id in the fragment's root view and assigns it to the fragment's
 * webview field, failing if it is missing or of another type. unbind nulls that field, and a
 * repeated call throws because the target was cleared.
 */
package com.evdenia.sections.htmlpage.details;

import butterknife.internal.Utils;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.evdenia.happysundaygreetings.R;

public class HtmlPageDetailFragment_ViewBinding implements Unbinder {
  private HtmlPageDetailFragment target;

  public HtmlPageDetailFragment_ViewBinding(HtmlPageDetailFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    HtmlPageDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
