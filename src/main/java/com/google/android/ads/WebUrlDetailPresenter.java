/*
 * Loads one WebUrl for a section and drives a WebUrlDetailView with it, and also handles liking
 * and sharing. load() shows the cached item if there is one; otherwise it queries the local data
 * module through AsyncTaskRunner and passes the list to onWebUrlsQueried. That method accepts
 * exactly one stored row, or else falls back to a network download. Only a local hit is cached: a
 * downloaded item is shown but not kept in cachedWebUrl, so a later load() queries again.
 * toggleLike and share act on the WebUrl passed to them, not on the cached one.
 */
package com.google.android.ads;

import android.view.Gravity;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.WebUrl;
import com.evdenia.utils.ErrorCodes;

import java.util.List;

public class WebUrlDetailPresenter extends BaseWebUrlController {
    private final String tag = "WebUrlDetailController";
    WebUrlDetailView view;

    BaseActivity host;

    /**
     * When non-null, load() shows it directly; it is set by the constructor (possibly to null) or
     * by a single-row local hit.
     */
    WebUrl cachedWebUrl;

    public WebUrlDetailPresenter(BaseActivity host, Section section, WebUrlDetailView view, WebUrl webUrl) {
        super(host, section, view);
        this.view = view;
        this.cachedWebUrl = webUrl;
        this.host = host;
    }

    private List queryWebUrls() {
        return AppComponent.getInstance().getDataModule().getWebUrlsBySectionId(host, section.getUuid());
    }

    private void onWebUrlsQueried(List list) {

        // Exactly one row counts as a hit; null, empty or several rows all trigger a download, so
        // two stored rows for the section are ignored.
        if (list == null || list.size() != 1) {
            AppComponent.getInstance().getLogger().log(tag, "not found in db, going to download.");
            AppComponent.getInstance().getNetworkModule().getWebUrls(section.getUuid(), host, new DataCallback<WebUrl>() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onResult(boolean success, List<WebUrl> list, String message, ErrorCodes errorCodes) {

                    // Runs on every result, success included, before the outcome is checked.
                    ErrorDialogs.showOfflineError(WebUrlDetailPresenter.this.host, errorCodes, message);

                    WebUrl webUrl;

                    // Only the first downloaded item is used; a failed or empty download hands
                    // null to the view.
                    if (success && list != null && list.size() > 0) {
                        webUrl = list.get(0);
                    } else {
                        AppComponent.getInstance().getLogger().log(WebUrlDetailPresenter.this.tag, "download failed, message=" + message);
                        webUrl = null;
                    }

                    WebUrlDetailPresenter.this.view.setWebUrl(webUrl);
                }
            });

        } else {
            // Cached so that a later load() shows it without another lookup.
            cachedWebUrl = (WebUrl) list.get(0);
            view.setWebUrl(cachedWebUrl);
        }
    }

    public void load() {

        if (cachedWebUrl != null) {
            view.setWebUrl(cachedWebUrl);
        } else {

            // The lookup in queryWebUrls() and the handoff of its result to onWebUrlsQueried() both
            // go through AsyncTaskRunner.
            AsyncTaskRunner.getInstance().execute(() -> queryWebUrls(), this::onWebUrlsQueried);

        }
    }


    /**
     * Flips the liked flag and updates the view. It then saves through updateWebUrlAsync before logging and
     * showing a message.
     */
    public void toggleLike(WebUrl webUrl) {

        if (webUrl.isLiked()) {
            webUrl.setLiked(false);


        } else {
            webUrl.setLiked(true);
        }
        // The view is updated before the save is requested and before the analytics event and
        // snackbar.
        view.setLiked(webUrl.isLiked());

        AppComponent.getInstance().getDataModule().updateWebUrlAsync(host, webUrl);

        String msg;

        if (webUrl.isLiked()) {
            AppComponent.getInstance().getAnalytics().logEvent(host, "WebUrl->add in fav", "Id=" + webUrl.getUuid());
            msg = "Added in your favourites.";
        } else {
            AppComponent.getInstance().getAnalytics().logEvent(host, "WebUrl->remove from fav", "Id=" + webUrl.getUuid());
            msg = "Removed from your favourites.";
        }
        host.showSnackbarMessage(Gravity.CENTER_VERTICAL, msg);

    }


    public void share(WebUrl webUrl) {
        AppComponent.getInstance().getAnalytics().logEvent(host, "WebUrl->share", "Id=" + webUrl.getUuid());
        // The body is the title, CRLF, the file path, then two CRLFs; for example, title "A" and
        // path "p" give "A\r\np\r\n\r\n".
        String text = webUrl.getTitle() + "\r\n";
        text += webUrl.getFilepath() + "\r\n" + "\r\n";

        SharePayload shareContent = new SharePayload("Share via:", "Shared by Happy Sunday: Greetings, GIF Wishes, Text Quotes App", text, null, "text/plain", null, null);
        AppComponent.getInstance().getStorageModule().shareContent(host, shareContent);
    }
}
