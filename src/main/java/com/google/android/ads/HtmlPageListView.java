/*
 * Screen contract for a page list: receives the pages to display.
 */
package com.google.android.ads;

import com.evdenia.dtos.entity.HtmlTemplatePage;

import java.util.List;

public interface HtmlPageListView extends HtmlPageListener {
    void showPages(List<HtmlTemplatePage> pageList);
}
