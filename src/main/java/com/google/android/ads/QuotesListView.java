package com.google.android.ads;

import com.evdenia.dtos.entity.Quote;

import java.util.List;

/**
 * A screen listing quotes: it receives the loaded quotes and the new like state of one row.
 */
public interface QuotesListView {
    /**
     * list may be null, for instance after a failed download.
     */
    void showQuotes(List<Quote> list);

    void updateLikeState(boolean isLiked, int position);
}
