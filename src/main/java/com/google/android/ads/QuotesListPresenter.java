/*
 * Loads the quotes of a section, or the liked quotes, through AsyncTaskRunner and hands them to a
 * QuotesListView. When a section has no stored quotes the list is downloaded instead, and the view
 * gets null if that download fails. Toggling a like flips the quote in memory, saves it, logs an
 * analytics event, shows a snackbar and refreshes one row. Sharing turns the quote's HTML into
 * plain text.
 */
package com.google.android.ads;

import android.view.Gravity;
import com.evdenia.dtos.entity.Quote;
import com.evdenia.dtos.entity.Section;
import com.evdenia.utils.ErrorCodes;

import java.util.List;

/**
 * Loads the quotes of one section (from the store, else the backend) or the liked quotes, and
 * likes and shares them.
 */
public class QuotesListPresenter extends BaseController {
    private final String tag = "QuotesListPresenter";
    BaseActivity activity;
    Section section;
    QuotesListView view;
    /**
     * Selects liked quotes in queryQuotes and turns off the download fallback in onQuotesQueried.
     */
    boolean isFav;

    public QuotesListPresenter(BaseActivity activity, Section section, QuotesListView view, boolean isFav) {
        super(activity, false);
        this.activity = activity;
        this.section = section;
        this.view = view;
        this.isFav = isFav;
    }

    public void loadQuotes() {
        AsyncTaskRunner.getInstance().execute(this::queryQuotes, this::onQuotesQueried);
    }

    private List<Quote> queryQuotes() {
        if (isFav) {
            return AppComponent.getInstance().getDataModule().getLikedQuotes(activity);
        }
        return AppComponent.getInstance().getDataModule().getQuotesBySectionId(activity, section.getUuid());
    }

    /**
     * Liked quotes are shown as stored; a section with no stored quotes is downloaded.
     */
    private void onQuotesQueried(List<Quote> quotes) {
        // With isFav any result, even null or empty, is shown; otherwise a null or empty section
        // result, such as a section with nothing stored, goes to the download.
        if (isFav || (quotes != null && quotes.size() > 0)) {
            view.showQuotes(quotes);
            return;
        }
        AppComponent.getInstance().getLogger().log(tag, "not found in db, going to download.");
        AppComponent.getInstance().getNetworkModule().getQuotes(section.getUuid(), activity, new DataCallback<Quote>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onResult(boolean success, List<Quote> list, String message, ErrorCodes errorCode) {
                // Runs on every outcome, before the view update.
                ErrorDialogs.showOfflineError(activity, errorCode, message);
                // A failed download passes null, so showQuotes must accept it.
                view.showQuotes(success ? list : null);
            }
        });
    }

    /**
     * Filters only the stored quotes; an empty match is shown as is, with no download.
     */
    public void search(String query) {
        AsyncTaskRunner.getInstance().execute(
                () -> AppComponent.getInstance().getDataModule().getQuotesBySectionIdAndFilter(activity, section.getUuid(), query),
                quotes -> view.showQuotes(quotes));
    }

    public void toggleFavorite(Quote quote, int position) {
        // Flipped first, so every later isLiked read below sees the new state: a liked quote
        // becomes unliked, logs the remove event, shows the removed message and sends false for
        // its row.
        quote.setLiked(!quote.isLiked());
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
        String text = ErrorDialogs.htmlToSpanned(quote.getContent()).toString().trim();
        SharePayload payload = new SharePayload("Share via:", "Quote", text, null, "text/plain", null, null);
        AppComponent.getInstance().getStorageModule().shareContent(activity, payload);
    }
}
