/*
 * Screen contract for one page: shows it and its liked state.
 */
package com.google.android.ads;

import com.evdenia.dtos.entity.HtmlTemplatePage;

public interface HtmlPageView extends HtmlPageListener {
    void setLiked(boolean liked);

    void showHtmlPage(HtmlTemplatePage htmlPage);
}
