/*
 * Feeds a page list screen. load reads the section's stored pages on a background task and
 * downloads them from the backend when none come back. search filters the stored pages by a query,
 * and loadFavourites reads the liked pages without a section filter. Every path ends in
 * view.showPages. openPage logs an analytics event and routes to the page's detail screen,
 * carrying isFav along.
 */
package com.google.android.ads;

import com.evdenia.dtos.entity.HtmlTemplatePage;
import com.evdenia.dtos.entity.Section;
import com.evdenia.utils.ErrorCodes;

import java.util.List;

/**
 * Loads the pages of one section (from the store, else the backend), searches them, or loads the
 * liked pages, and opens a page.
 */
public class HtmlPageListPresenter extends BaseHtmlPageController {
    private final String tag = "HtmlPageListPresenter";
    HtmlPageListView view;
    /**
     * Passed on to the detail screen when a page is opened.
     */
    boolean isFav;

    public HtmlPageListPresenter(BaseActivity activity, Section section, HtmlPageListView view, boolean isFav) {
        super(activity, section, view);
        this.view = view;
        this.isFav = isFav;
    }

    public void load() {
        AsyncTaskRunner.getInstance().execute(
                () -> AppComponent.getInstance().getDataModule().getHtmlTemplatePagesBySectionId(activity, section.getUuid()),
                this::onPagesQueried);
    }

    private void onPagesQueried(List<HtmlTemplatePage> pages) {
        // A null store result and an empty one both count as not stored, which triggers the
        // download.
        if (pages != null && pages.size() > 0) {
            view.showPages(pages);
            return;
        }
        AppComponent.getInstance().getLogger().log(tag, "not found in db, going to download.");
        AppComponent.getInstance().getNetworkModule().getHtmlTemplates(section.getUuid(), activity, new DataCallback<HtmlTemplatePage>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onResult(boolean success, List<HtmlTemplatePage> list, String message, ErrorCodes errorCode) {
                // Called with the callback's error code and message on every result, whether it
                // succeeded or not.
                ErrorDialogs.showOfflineError(activity, errorCode, message);
                // A failed download reaches the view as null.
                view.showPages(success ? list : null);
            }
        });
    }

    public void openPage(Section section, HtmlTemplatePage page) {
        AppComponent.getInstance().getAnalytics().logEvent(activity, "HtmlPage->open details", "Id=" + page.getUuid());
        Router.getInstance().openHtmlPageDetail(activity, page, section, isFav);
    }

    public void search(String query) {
        // Unlike load, there is no backend fallback here: the store's answer goes straight to the
        // view.
        AsyncTaskRunner.getInstance().execute(
                () -> AppComponent.getInstance().getDataModule().getHtmlTemplatePagesBySectionIdAndFilter(activity, section.getUuid(), query),
                pages -> view.showPages(pages));
    }

    public void loadFavourites() {
        AsyncTaskRunner.getInstance().execute(
                () -> AppComponent.getInstance().getDataModule().getLikedHtmlTemplatePages(activity),
                pages -> view.showPages(pages));
    }
}
