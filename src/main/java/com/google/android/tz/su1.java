package com.google.android.tz;

import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.WebUrl;
import com.evdenia.utils.ErrorCodes;

import java.util.List;

public class su1 extends kb {
    private final String h = "WebUrlDetailController";
    pu1 i;

    w9 k;

    WebUrl j;

    public su1(w9 host, Section section, pu1 view, WebUrl webUrl) {
        super(host, section, view);
        this.i = view;
        this.j = webUrl;
        this.k = host;
    }

    private List d() {
        return AppComponent.getInstance().getDataModule().getWebUrlsBySectionId(k, g.getUuid());
    }

    /**
     * Uses the stored row only when exactly one is found. Zero rows, or more than one, triggers a
     * download instead.
     */
    private void e(List list) {

        if (list == null || list.size() != 1) {
            AppComponent.getInstance().getLogger().log(h, "not found in db, going to download.");
            AppComponent.getInstance().getNetworkModule().getWebUrls(g.getUuid(), k, new c<WebUrl>() {
                @Override
                public void a() {
                }

                @Override
                public void b(boolean success, List<WebUrl> list, String message, ErrorCodes errorCodes) {

                    // Runs on every download outcome, success included, before the view is
                    // updated.
                    gq1.g(su1.this.k, errorCodes, message);

                    WebUrl webUrl;

                    if (success && list != null && list.size() > 0) {
                        webUrl = list.get(0);
                    } else {
                        AppComponent.getInstance().getLogger().log(su1.this.h, "download failed, message=" + message);
                        webUrl = null;
                    }

                    // The view receives null when the download failed or returned nothing.
                    su1.this.i.q(webUrl);
                }
            });

        } else {
            // Cached so that a later c() shows it without another lookup.
            j = (WebUrl) list.get(0);
            i.q(j);
        }
    }

    public void c() {

        if (j != null) {
            i.q(j);
        } else {

            // The lookup in d() and the handoff of its result to e() both go through aj1.
            aj1.e().d(() -> d(), this::e);

        }
    }


    /**
     * Flips the liked flag and updates the view. It then saves through r2 before logging and
     * showing a message.
     */
    public void f(WebUrl webUrl) {

        if (webUrl.isLiked()) {
            webUrl.setLiked(false);


        } else {
            webUrl.setLiked(true);
        }
        i.a(webUrl.isLiked());

        AppComponent.getInstance().getDataModule().updateWebUrlAsync(k, webUrl);

        String msg;

        if (webUrl.isLiked()) {
            AppComponent.getInstance().getAnalytics().logEvent(k, "WebUrl->add in fav", "Id=" + webUrl.getUuid());
            msg = "Added in your favourites.";
        } else {
            AppComponent.getInstance().getAnalytics().logEvent(k, "WebUrl->remove from fav", "Id=" + webUrl.getUuid());
            msg = "Removed from your favourites.";
        }
        k.S(16, msg);

    }


    public void g(WebUrl webUrl) {
        AppComponent.getInstance().getAnalytics().logEvent(k, "WebUrl->share", "Id=" + webUrl.getUuid());
        // Example text: the title, CRLF, the file path, then an empty line.
        String text = webUrl.getTitle() + "\r\n";
        text += webUrl.getFilepath() + "\r\n" + "\r\n";

        ec1 shareContent = new ec1("Share via:", "Shared by Happy Sunday: Greetings, GIF Wishes, Text Quotes App", text, null, "text/plain", null, null);
        AppComponent.getInstance().getStorageModule().shareContent(k, shareContent);
    }
}
