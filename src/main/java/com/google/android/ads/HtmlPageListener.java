package com.google.android.ads;

/**
 * A screen served by a BaseHtmlPageController: the page list or one page.
 */
public interface HtmlPageListener {
}
