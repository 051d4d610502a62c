/*
 * Loads and shows the app links of one promotion page. It first runs a store query through
 * AsyncTaskRunner. When that finds nothing, it downloads the same kind of links from the backend
 * and passes the result, or null on failure, to the view. A tapped link is logged as an analytics
 * event and opens that app's store page.
 */
package com.google.android.ads;

import com.evdenia.dtos.entity.AppLink;
import com.evdenia.sections.marketing.menu.AppPromotionPageType;
import com.evdenia.utils.ErrorCodes;

import java.util.List;

/**
 * Loads the app links of one promotion page (from the store, else the backend) and opens a
 * tapped app's store page.
 */
public class AppLinksPresenter extends BaseController {
    private final String tag = "AppLinksPresenter";
    BaseActivity activity;
    AppComponent appComponent;
    AppLinksView view;
    AppPromotionPageType pageType;

    public AppLinksPresenter(BaseActivity activity, AppComponent appComponent, AppLinksView view, AppPromotionPageType pageType) {
        super(activity, false);
        this.activity = activity;
        this.appComponent = appComponent;
        this.view = view;
        this.pageType = pageType;
    }

    public void loadAppLinks() {
        // queryAppLinks produces the list, and AsyncTaskRunner passes it to onAppLinksQueried.
        AsyncTaskRunner.getInstance().execute(this::queryAppLinks, this::onAppLinksQueried);
    }

    private List<AppLink> queryAppLinks() {
        // PROMOTED and SIMILAR have their own queries. Any other page type, null included, reads
        // all links.
        if (pageType == AppPromotionPageType.PROMOTED) {
            return appComponent.getDataModule().getPromotedAppLinks(activity);
        } else if (pageType == AppPromotionPageType.SIMILAR) {
            return appComponent.getDataModule().getSimilarAppLinks(activity);
        }
        return appComponent.getDataModule().getAllAppLinks(activity);
    }

    private void onAppLinksQueried(List<AppLink> links) {
        // An empty list is treated like a missing one and leads to a download.
        if (links != null && links.size() > 0) {
            view.onAppLinksLoaded(links);
            return;
        }
        appComponent.getLogger().log(tag, "not found in db, going to download.");
        DataCallback<AppLink> callback = new DataCallback<AppLink>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onResult(boolean success, List<AppLink> list, String message, ErrorCodes errorCode) {
                // Runs on every result with its error code, whether it succeeded or not.
                ErrorDialogs.showOfflineError(activity, errorCode, message);
                // On failure the view gets null rather than a partial list.
                view.onAppLinksLoaded(success ? list : null);
            }
        };
        if (pageType == AppPromotionPageType.PROMOTED) {
            appComponent.getNetworkModule().getPromotedAppLinks(activity, callback);
        } else if (pageType == AppPromotionPageType.SIMILAR) {
            appComponent.getNetworkModule().getSimilarAppLinks(activity, callback);
        } else {
            appComponent.getNetworkModule().getAllAppLinks(activity, callback);
        }
    }

    public void onAppLinkSelected(AppLink link) {
        // The event detail names the page type and package, for example "Type=…,
        // pkg=com.example.app".
        appComponent.getAnalytics().logEvent(activity, "AppLinks->clicked", "Type=" + pageType.getValue() + ", pkg=" + link.getPkg());
        appComponent.getAppConfig().openUrl(activity, "https://play.google.com/store/apps/details?id=" + link.getPkg());
    }
}
