package com.evdenia.sections.aboutus;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.google.android.ads.ViewFinder;
import com.evdenia.happysundaygreetings.R;

public class WebBrowserFragment_ViewBinding implements Unbinder {
  private WebBrowserFragment target;

  public WebBrowserFragment_ViewBinding(WebBrowserFragment target, View source) {
    this.target = target;

    target.webview = ViewFinder.findRequiredViewAsType(source, R.id.WebView_webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    WebBrowserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
