package com.google.android.ads;

import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.WebUrl;
import com.evdenia.utils.ErrorCodes;

import java.util.List;

public class WebUrlDetailPresenter extends BaseWebUrlController {
    private final String h = "WebUrlDetailController";
    WebUrlDetailView i;

    BaseActivity k;

    WebUrl j;

    public WebUrlDetailPresenter(BaseActivity host, Section section, WebUrlDetailView view, WebUrl webUrl) {
        super(host, section, view);
        this.i = view;
        this.j = webUrl;
        this.k = host;
    }

    private List d() {
        return AppComponent.getInstance().getDataModule().getWebUrlsBySectionId(k, section.getUuid());
    }

    /**
     * Uses the stored row only when exactly one is found. Zero rows, or more than one, triggers a
     * download instead.
     */
    private void e(List list) {

        if (list == null || list.size() != 1) {
            AppComponent.getInstance().getLogger().log(h, "not found in db, going to download.");
            AppComponent.getInstance().getNetworkModule().getWebUrls(section.getUuid(), k, new DataCallback<WebUrl>() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onResult(boolean success, List<WebUrl> list, String message, ErrorCodes errorCodes) {

                    // Runs on every download outcome, success included, before the view is
                    // updated.
                    ErrorDialogs.showOfflineError(WebUrlDetailPresenter.this.k, errorCodes, message);

                    WebUrl webUrl;

                    if (success && list != null && list.size() > 0) {
                        webUrl = list.get(0);
                    } else {
                        AppComponent.getInstance().getLogger().log(WebUrlDetailPresenter.this.h, "download failed, message=" + message);
                        webUrl = null;
                    }

                    // The view receives null when the download failed or returned nothing.
                    WebUrlDetailPresenter.this.i.setWebUrl(webUrl);
                }
            });

        } else {
            // Cached so that a later load() shows it without another lookup.
            j = (WebUrl) list.get(0);
            i.setWebUrl(j);
        }
    }

    public void load() {

        if (j != null) {
            i.setWebUrl(j);
        } else {

            // The lookup in d() and the handoff of its result to e() both go through AsyncTaskRunner.
            AsyncTaskRunner.getInstance().execute(() -> d(), this::e);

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
        i.setLiked(webUrl.isLiked());

        AppComponent.getInstance().getDataModule().updateWebUrlAsync(k, webUrl);

        String msg;

        if (webUrl.isLiked()) {
            AppComponent.getInstance().getAnalytics().logEvent(k, "WebUrl->add in fav", "Id=" + webUrl.getUuid());
            msg = "Added in your favourites.";
        } else {
            AppComponent.getInstance().getAnalytics().logEvent(k, "WebUrl->remove from fav", "Id=" + webUrl.getUuid());
            msg = "Removed from your favourites.";
        }
        k.showSnackbarMessage(16, msg);

    }


    public void share(WebUrl webUrl) {
        AppComponent.getInstance().getAnalytics().logEvent(k, "WebUrl->share", "Id=" + webUrl.getUuid());
        // Example text: the title, CRLF, the file path, then an empty line.
        String text = webUrl.getTitle() + "\r\n";
        text += webUrl.getFilepath() + "\r\n" + "\r\n";

        SharePayload shareContent = new SharePayload("Share via:", "Shared by Happy Sunday: Greetings, GIF Wishes, Text Quotes App", text, null, "text/plain", null, null);
        AppComponent.getInstance().getStorageModule().shareContent(k, shareContent);
    }
}
