/*
 * Loads a section's links from the store through AsyncTaskRunner, downloading them when none are
 * stored, and hands them to the WebUrlListView. activity and section come from
 * BaseWebUrlController. The caller picks load or loadFavorites; isFav only travels to Router when
 * a link opens.
 */
package com.google.android.ads;

import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.WebUrl;
import com.evdenia.utils.ErrorCodes;

import java.util.List;

/**
 * Loads the links of one section (from the store, else the backend), searches them, or loads the
 * liked links, and opens a link.
 */
public class WebUrlListPresenter extends BaseWebUrlController {
    private final String tag = "WebUrlListPresenter";
    WebUrlListView view;
    boolean isFav;

    public WebUrlListPresenter(BaseActivity activity, Section section, WebUrlListView view, boolean isFav) {
        // The base class gets the view as a listener; the typed field is kept here for showItems.
        super(activity, section, view);
        this.view = view;
        this.isFav = isFav;
    }

    public void load() {
        AsyncTaskRunner.getInstance().execute(
                () -> AppComponent.getInstance().getDataModule().getWebUrlsBySectionId(activity, section.getUuid()),
                this::onWebUrlsQueried);
    }

    private void onWebUrlsQueried(List<WebUrl> webUrls) {
        // A null or empty store result goes to the download.
        if (webUrls != null && webUrls.size() > 0) {
            view.showItems(webUrls);
            return;
        }
        AppComponent.getInstance().getLogger().log(tag, "not found in db, going to download.");
        AppComponent.getInstance().getNetworkModule().getWebUrls(section.getUuid(), activity, new DataCallback<WebUrl>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onResult(boolean success, List<WebUrl> list, String message, ErrorCodes errorCode) {
                // Runs on every outcome before the list update, which receives null on failure.
                ErrorDialogs.showOfflineError(activity, errorCode, message);
                view.showItems(success ? list : null);
            }
        });
    }

    public void loadFavorites() {
        AsyncTaskRunner.getInstance().execute(
                () -> AppComponent.getInstance().getDataModule().getLikedWebUrls(activity),
                webUrls -> view.showItems(webUrls));
    }

    /**
     * Filters the stored links only; no download follows an empty match.
     */
    public void search(String query) {
        AsyncTaskRunner.getInstance().execute(
                () -> AppComponent.getInstance().getDataModule().getWebUrlsBySectionIdAndFilter(activity, section.getUuid(), query),
                webUrls -> view.showItems(webUrls));
    }

    public void openWebUrl(Section section, WebUrl webUrl) {
        // The section argument, not the inherited field, is the one routed.
        AppComponent.getInstance().getAnalytics().logEvent(activity, "WebUrl->open details", "Id=" + webUrl.getUuid());
        Router.getInstance().openWebUrlDetail(activity, webUrl, section, isFav);
    }
}
