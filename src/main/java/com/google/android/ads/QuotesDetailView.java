package com.google.android.ads;

import com.evdenia.dtos.entity.Quote;

/**
 * A screen showing one quote.
 */
public interface QuotesDetailView {
    /**
     * item is null when the quote could be neither found stored nor downloaded.
     */
    void onQuoteLoaded(Quote item);

    void updateLikeState(boolean isLiked, int position);
}
