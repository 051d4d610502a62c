/*
 * Backs a single quote screen. fetchQuote reads the section's stored quotes on a background task
 * and downloads them from the backend when the store has none. It then hands the quote chosen by
 * findQuote to the view. toggleFavorite flips and persists the liked flag, logs it, confirms with
 * a snackbar and tells the view which row to update. shareAsText sends the quote as plain text
 * through the storage module.
 */
package com.google.android.ads;

import android.view.Gravity;
import com.evdenia.dtos.entity.Quote;
import com.evdenia.dtos.entity.Section;
import com.evdenia.utils.ErrorCodes;

import java.util.List;

/**
 * Reloads one quote of a section (from the store, else the backend), and likes and shares it.
 */
public class QuotesDetailPresenter extends BaseController {
    private final String tag = "QuotesDetailPresenter";
    BaseActivity activity;
    Section section;
    QuotesDetailView view;
    /**
     * The quote the screen was opened with, matched by uuid; when it is null, the first quote is
     * chosen.
     */
    Quote quote;

    public QuotesDetailPresenter(BaseActivity activity, Section section, QuotesDetailView view, Quote quote) {
        super(activity, false);
        this.activity = activity;
        this.section = section;
        this.view = view;
        this.quote = quote;
    }

    public void fetchQuote() {
        AsyncTaskRunner.getInstance().execute(
                () -> AppComponent.getInstance().getDataModule().getQuotesBySectionId(activity, section.getUuid()),
                this::onQuotesQueried);
    }

    private void onQuotesQueried(List<Quote> quotes) {
        // Null and empty store results both trigger the download.
        if (quotes != null && quotes.size() > 0) {
            view.onQuoteLoaded(findQuote(quotes));
            return;
        }
        AppComponent.getInstance().getLogger().log(tag, "not found in db, going to download.");
        AppComponent.getInstance().getNetworkModule().getQuotes(section.getUuid(), activity, new DataCallback<Quote>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onResult(boolean success, List<Quote> list, String message, ErrorCodes errorCode) {
                ErrorDialogs.showOfflineError(activity, errorCode, message);
                // Only a successful, non-empty download reaches findQuote, so its get(0) always
                // has an element; otherwise the view gets null.
                view.onQuoteLoaded(success && list != null && list.size() > 0 ? findQuote(list) : null);
            }
        });
    }

    /**
     * The quote this screen shows, else the section's first quote.
     */
    private Quote findQuote(List<Quote> quotes) {
        for (Quote item : quotes) {
            if (quote != null && item.getUuid().equals(quote.getUuid())) {
                return item;
            }
        }
        return quotes.get(0);
    }

    /**
     * position is passed through unchanged so the view can refresh the matching row.
     */
    public void toggleFavorite(Quote quote, int position) {
        quote.setLiked(!quote.isLiked());
        // Saved in the background; the snackbar and the view update don't wait for it.
        AppComponent.getInstance().getDataModule().updateQuoteAsync(activity, quote);
        String msg;
        if (quote.isLiked()) {
            AppComponent.getInstance().getAnalytics().logEvent(activity, "Quotes->add in fav", "Id=" + quote.getUuid());
            msg = "Added in your favourites.";
        } else {
            AppComponent.getInstance().getAnalytics().logEvent(activity, "Quotes->remove from fav", "Id=" + quote.getUuid());
            msg = "Removed from your favourites.";
        }
        activity.showSnackbarMessage(Gravity.CENTER_VERTICAL, msg);
        view.updateLikeState(quote.isLiked(), position);
    }

    public void shareAsText(Quote quote) {
        // The HTML content is flattened to plain text and trimmed before sharing, and the subject
        // is the fixed word "Quote".
        String text = ErrorDialogs.htmlToSpanned(quote.getContent()).toString().trim();
        SharePayload payload = new SharePayload("Share via:", "Quote", text, null, "text/plain", null, null);
        AppComponent.getInstance().getStorageModule().shareContent(activity, payload);
    }
}
