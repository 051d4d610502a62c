/*
 * Connects the fragment's webview field to the webview view in the inflated layout, and clears
 * that field again on unbind.
 */
package com.evdenia.sections.stories.details;

import butterknife.internal.Utils;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.evdenia.happysundaygreetings.R;

public class StoriesDetailFragment_ViewBinding implements Unbinder {
  private StoriesDetailFragment target;

  public StoriesDetailFragment_ViewBinding(StoriesDetailFragment target, View source) {
    this.target = target;

    // Throws if the layout has no webview id or that view is not a WebView.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    StoriesDetailFragment target = this.target;
    // A second unbind call throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
