/*
 * Sets the fragment's webview field from R.id.webview in the inflated layout;
 * findRequiredViewAsType fails if that view is missing or is not a WebView.
 */
package com.evdenia.sections.weburl.details;

import butterknife.internal.Utils;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.evdenia.happysundaygreetings.R;

public class WebUrlInternalFragment_ViewBinding implements Unbinder {
  private WebUrlInternalFragment target;

  public WebUrlInternalFragment_ViewBinding(WebUrlInternalFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    WebUrlInternalFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
