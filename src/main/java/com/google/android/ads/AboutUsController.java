/*
 * Loads the social media links for the About Us screen and hands them to an AboutUsView. loadLinks
 * runs a local data-module query through AsyncTaskRunner and passes the result to onLinksQueried.
 * When that list is null or empty, onLinksQueried falls back to a network download. The view
 * receives the links from whichever source answered, or null when the download fails. Link clicks
 * are logged to analytics and then opened through Router.
 */
package com.google.android.ads;

import android.view.View;

import com.evdenia.dtos.entity.SocialMediaLink;
import com.evdenia.utils.ErrorCodes;

import java.util.List;

public class AboutUsController extends BaseController {
    private final String tag = "AboutUsController";
    private AboutUsView view;
    BaseActivity host;

    public AboutUsController(BaseActivity context, AboutUsView callback) {
        super(context, false);
        this.view = callback;
        this.host = context;
    }

    public void loadLinks() {
        // The list returned by the first lambda becomes the argument of the second.
        AsyncTaskRunner.getInstance().execute(() -> querySocialMediaLinks(), list -> onLinksQueried(list));
    }

    private List querySocialMediaLinks() {
        return AppComponent.getInstance().getDataModule().getSocialMediaLinks(this.host);
    }

    private void onLinksQueried(List list) {
        // A null or empty local result is treated as "not stored yet" and starts a download. The
        // download's outcome reaches the view only through the callback.
        if (list == null || list.size() <= 0) {
            AppComponent.getInstance().getLogger().log("AboutUsController", "not found in db, going to download.");
            AppComponent.getInstance().getNetworkModule().getSocialMediaLinks(this.host, new DataCallback<SocialMediaLink>() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onResult(boolean success, List<SocialMediaLink> list, String message, ErrorCodes errorCodes) {
                    List<SocialMediaLink> links = list;
                    // This runs before the success check, so it is called with the error code and
                    // message of every download result, successful or not.
                    ErrorDialogs.showOfflineError(AboutUsController.this.host, errorCodes, message);
                    AboutUsView target;
                    // Any failure, null list or empty list ends with the view receiving null, so
                    // onLinksLoaded must accept null.
                    if (!success || links == null || links.size() <= 0) {
                        AppComponent.getInstance().getLogger().log("AboutUsController", "download failed, message=" + message);
                        target = AboutUsController.this.view;
                        links = null;
                    } else {
                        target = AboutUsController.this.view;
                    }
                    target.onLinksLoaded(links);
                }
            });
            return;
        }
        AppComponent.getInstance().getLogger().log("AboutUsController", "fetched from db successfully.");
        this.view.onLinksLoaded(list);
    }

    public void onSocialLinkClicked(View view, SocialMediaLink socialMediaLink) {
        // Clicks on the view are suspended for a period of 2, in the storage module's units,
        // before the event is logged and the page is opened.
        AppComponent.getInstance().getStorageModule().disableClickTemporarily(view, 2);
        AppComponent.getInstance().getAnalytics().logEvent(this.host, "AboutUs->SocialLinkClicked", "id=" + socialMediaLink.getUuid() + ", url=" + socialMediaLink.getUrl());
        Router.getInstance().openTermsWebPage(this.host, socialMediaLink.getTitle(), socialMediaLink.getUrl());
    }
}
