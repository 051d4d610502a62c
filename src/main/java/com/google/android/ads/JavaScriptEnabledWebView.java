/*
 * Turns on JavaScript for the given WebView if it is off, then attaches the view to the adapter.
 */
package com.google.android.ads;

import android.annotation.SuppressLint;
import android.webkit.WebView;

public final class JavaScriptEnabledWebView extends WebViewAdapter {
    @SuppressLint("SetJavaScriptEnabled")
    public JavaScriptEnabledWebView(WebView view) {
        if (!view.getSettings().getJavaScriptEnabled()) {
            view.getSettings().setJavaScriptEnabled(true);
        }
        attachWebView(view);
    }
}
