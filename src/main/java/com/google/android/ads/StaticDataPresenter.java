package com.google.android.ads;

import android.net.Uri;

import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.StaticData;
import com.evdenia.utils.ErrorCodes;

import org.json.JSONObject;

import java.util.List;

/**
 * Pages through a static data section on the backend, or loads the liked items, and opens an
 * item's details.
 */
public class StaticDataPresenter extends BaseController {
    private final String tag = "StaticDataPresenter";
    BaseActivity activity;
    Section section;
    StaticDataView view;

    public StaticDataPresenter(BaseActivity activity, Section section, StaticDataView view) {
        super(activity, false);
        this.activity = activity;
        this.section = section;
        this.view = view;
    }

    /**
     * Fills the section's "list" template and puts the network base URL in front, as the detail
     * URL is built. For example, "staticdata/<section_id>?offset=<offset>&q=<search>" with offset
     * 10 and query "ab" becomes base + "staticdata/" + uuid + "?offset=10&q=ab". Any failure
     * gives an empty string.
     */
    public String getListUrl(String query, int offset) {
        String url = "";
        // A missing detail JSON or "list" key throws here and ends in an empty URL.
        try {
            JSONObject jsonObject = new JSONObject(section.getDetail());
            url = jsonObject.getString("list");
            // Each placeholder is replaced once only; replaceFirst reads it as a regular
            // expression, in which these characters are literal.
            url = url.replaceFirst("<section_id>", "" + section.getUuid());
            url = url.replaceFirst("<offset>", "" + offset);
            // A null query counts as empty; Uri.encode escapes spaces and reserved characters for
            // the URL.
            url = url.replaceFirst("<search>", Uri.encode(query == null ? "" : query));
            url = AppComponent.getInstance().getNetworkModule().getBaseUrl(activity) + url;
        } catch (Exception ex) {
            AppComponent.getInstance().getLogger().logError(tag, "Exception::" + ex.getMessage() + ", " + ex.getCause());
            url = "";
        }
        return url;
    }

    /**
     * Loads the page of ten items from offset; the callback hears every outcome first, then a
     * loaded page goes to the view.
     */
    public void fetchData(String query, int offset, ResultCallback<PagedResult> callback) {
        AppComponent.getInstance().getNetworkModule().getStaticDataList(activity, getListUrl(query, offset), new ResultCallback<PagedResult>() {
            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onResult(boolean success, PagedResult result, String message, ErrorCodes errorCode) {
                callback.onResult(success, result, message, errorCode);
                if (success) {
                    view.onDataLoaded(result);
                }
            }
        });
    }

    /**
     * All liked items, as one page.
     */
    public void loadFavourites() {
        // The stored items go through AsyncTaskRunner and are wrapped so the view gets the same
        // type as a backend page.
        AsyncTaskRunner.getInstance().execute(
                () -> AppComponent.getInstance().getDataModule().getLikedStaticData(activity),
                items -> view.onDataLoaded(new PagedResult() {
                    // The backend's page type, read from the store instead.
                    @Override
                    public long getTotalCount() {
                        // All liked items form one page, so the total is the list size.
                        return items.size();
                    }

                    @Override
                    public List<StaticData> getItems() {
                        return items;
                    }
                }));
    }

    /**
     * The section and isFav given here are passed on, not the presenter's own section.
     */
    public void openDetails(StaticData item, Section section, boolean isFav) {
        // Logged before routing, with the item's id.
        AppComponent.getInstance().getAnalytics().logEvent(activity, "StaticData->open details", "Id=" + item.getId());
        Router.getInstance().openStaticDataDetail(activity, item, section, isFav);
    }
}
