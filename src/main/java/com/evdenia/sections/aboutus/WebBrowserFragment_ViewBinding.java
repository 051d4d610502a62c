/*
 * Connects WebBrowserFragment's webview field to the WebView in its layout, and clears it on
 * unbind. The lookup fails if no WebView has that id. A second unbind throws.
 */
package com.evdenia.sections.aboutus;

import butterknife.internal.Utils;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.evdenia.happysundaygreetings.R;

public class WebBrowserFragment_ViewBinding implements Unbinder {
  private WebBrowserFragment target;

  public WebBrowserFragment_ViewBinding(WebBrowserFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.WebView_webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    WebBrowserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
