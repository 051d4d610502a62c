/*
 * Backs a single page screen. loadPage reads the section's stored pages on a background task,
 * falls back to a backend download when the store returns none, and picks the page to show with
 * findPage. toggleLike flips the liked flag, updates the view and persists the change
 * asynchronously. It then confirms with an analytics event and a snackbar. share turns the page's
 * HTML into plain text and passes it, with a title and subject, to the storage module.
 */
package com.google.android.ads;

import android.view.Gravity;
import com.evdenia.dtos.entity.HtmlTemplatePage;
import com.evdenia.dtos.entity.Section;
import com.evdenia.utils.ErrorCodes;

import java.util.List;

/**
 * Reloads one page of a section (from the store, else the backend), and likes and shares it.
 */
public class HtmlPagePresenter extends BaseHtmlPageController {
    private final String tag = "HtmlPagePresenter";
    HtmlPageView view;
    /**
     * The page the screen was opened with, which findPage matches by uuid. When it is null, the
     * first page is chosen.
     */
    HtmlTemplatePage page;

    public HtmlPagePresenter(BaseActivity activity, Section section, HtmlPageView view, HtmlTemplatePage page) {
        super(activity, section, view);
        this.view = view;
        this.page = page;
    }

    public void loadPage() {
        AsyncTaskRunner.getInstance().execute(
                () -> AppComponent.getInstance().getDataModule().getHtmlTemplatePagesBySectionId(activity, section.getUuid()),
                this::onPagesQueried);
    }

    private void onPagesQueried(List<HtmlTemplatePage> pages) {
        if (pages != null && pages.size() > 0) {
            view.showHtmlPage(findPage(pages));
            return;
        }
        AppComponent.getInstance().getLogger().log(tag, "not found in db, going to download.");
        AppComponent.getInstance().getNetworkModule().getHtmlTemplates(section.getUuid(), activity, new DataCallback<HtmlTemplatePage>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onResult(boolean success, List<HtmlTemplatePage> list, String message, ErrorCodes errorCode) {
                ErrorDialogs.showOfflineError(activity, errorCode, message);
                // A failed or empty download yields null, so findPage never receives an empty list
                // here.
                view.showHtmlPage(success && list != null && list.size() > 0 ? findPage(list) : null);
            }
        });
    }

    /**
     * The page this screen shows, else the section's first page.
     */
    private HtmlTemplatePage findPage(List<HtmlTemplatePage> pages) {
        // Matches by uuid and returns the item from the loaded list rather than the page field, so
        // the view gets the loaded data.
        for (HtmlTemplatePage item : pages) {
            if (page != null && item.getUuid().equals(page.getUuid())) {
                return item;
            }
        }
        // Both callers pass only non-empty lists, so get(0) always has an element.
        return pages.get(0);
    }

    public void share(HtmlTemplatePage page) {
        AppComponent.getInstance().getAnalytics().logEvent(activity, "HtmlPage->share", "Id=" + page.getUuid());
        // The \r\n\r\n puts a blank line between the title and the body, and trim drops leading
        // and trailing whitespace from the converted body.
        String text = page.getTitle() + "\r\n\r\n" + ErrorDialogs.htmlToSpanned(page.getPage()).toString().trim();
        String subject = "Shared by " + AppComponent.getInstance().getStorageModule().getAppName() + " App";
        SharePayload payload = new SharePayload("Share via:", subject, text, null, "text/plain", null, null);
        AppComponent.getInstance().getStorageModule().shareContent(activity, payload);
    }

    public void toggleLike(HtmlTemplatePage page) {
        // The flag is flipped first, so the view, the store and the message below all see the new
        // state.
        page.setLiked(!page.isLiked());
        view.setLiked(page.isLiked());
        AppComponent.getInstance().getDataModule().updateHtmlTemplatePageAsync(activity, page);
        String msg;
        if (page.isLiked()) {
            AppComponent.getInstance().getAnalytics().logEvent(activity, "HtmlPage->add in fav", "Id=" + page.getUuid());
            msg = "Added in your favourites.";
        } else {
            AppComponent.getInstance().getAnalytics().logEvent(activity, "HtmlPage->remove from fav", "Id=" + page.getUuid());
            msg = "Removed from your favourites.";
        }
        activity.showSnackbarMessage(Gravity.CENTER_VERTICAL, msg);
    }
}
