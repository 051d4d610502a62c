package com.google.android.ads;

import android.webkit.WebView;

/**
 * Holds the WebView a subclass prepares and hands over.
 */
public abstract class WebViewAdapter {
    protected WebView webView;

    /**
     * Replaces any earlier WebView; the old one is not released here.
     */
    protected void attachWebView(WebView view) {
        this.webView = view;
    }
}
