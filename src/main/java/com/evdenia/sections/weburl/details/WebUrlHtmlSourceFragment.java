/*
 * Shows a web link whose HTML is carried in the link itself, with like, share and refresh menu
 * items. onCreateView reads the arguments, builds a WebUrlDetailPresenter for the section and
 * link, and calls load; the presenter answers through setWebUrl, which stores the link and renders
 * its HTML, and through setLiked for the like icon. Menu actions go back to the presenter, except
 * refresh, which renders the current link again.
 */
package com.evdenia.sections.weburl.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.BaseFragment;
import com.google.android.ads.WebUrlDetailPresenter;
import com.google.android.ads.WebUrlDetailView;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.WebUrl;
import com.evdenia.happysundaygreetings.R;

/**
 * Shows a web link of type HTML_SOURCE: the link carries the page's HTML itself, in its file
 * path, which is loaded as data rather than fetched from a URL.
 */
public class WebUrlHtmlSourceFragment extends BaseFragment implements WebUrlDetailView {

    private final String TAG = "WebUrlHtmlSourceFragment";

    WebView webview;
    MenuItem likeMenuItem;
    BaseActivity activity;
    private WebUrlDetailPresenter presenter;
    private Section section = null;
    private boolean isFavSection = false;
    private String screenTitle = null;
    private WebUrl webUrl = null;

    /**
     * The bundle is stored as the fragment's arguments, which readArguments unpacks once the view
     * is created.
     */
    public static Fragment newInstance(Bundle extras) {
        Fragment fragment = new WebUrlHtmlSourceFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    public void readArguments() {
        Bundle bundle = getArguments();
        section = bundle.getParcelable("BUNDLE_KEY_CURRENT_SECTION");
        isFavSection = bundle.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false);
        // An absent title becomes an empty string rather than null.
        screenTitle = bundle.getString("BUNDLE_KEY_SCREEN_TITLE", "");
        webUrl = bundle.getParcelable("BUNDLE_KEY_WEBURL");
    }

    private void loadSource() {
        if (webUrl == null || webUrl.getFilepath() == null) {
            AppComponent.getInstance().getLogger().log(TAG, "Invalid html source");
            return;
        }
        // With a null base URL, relative links and resources in the HTML have nothing to resolve
        // against.
        webview.loadDataWithBaseURL(null, webUrl.getFilepath(), "text/html", "utf-8", null);
        // The title is set after each load, from the link when it has one, else from the argument.
        activity.getSupportActionBar().setTitle(getScreenTitle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment's onCreateOptionsMenu is never called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.optionmenu_like_share_refresh, menu);
        menuInflater.inflate(R.menu.optionmenu_app_links_common, menu);
        likeMenuItem = menu.findItem(R.id.menu_item_like);
        // The like item is hidden when the app config disables likes for this section.
        if (!AppComponent.getInstance().getAppConfig().isLikeEnabled(activity, section)) {
            likeMenuItem.setVisible(false);
        }
        setLiked(webUrl != null && webUrl.isLiked());
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void setLiked(boolean liked) {
        // The presenter can report the like state before the menu exists; the icon is then set
        // from webUrl when the menu is built.
        if (likeMenuItem == null) {
            return;
        }
        likeMenuItem.setIcon(liked ? R.drawable.ic_action_favorite_liked : R.drawable.ic_action_favorite);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_htmlpage_detail, container, false);
        // activity is set before the presenter is built, as the presenter and loadSource both use
        // it.
        activity = (BaseActivity) getActivity();
        webview = view.findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        // Arguments must be read before the presenter, which takes the section and link.
        readArguments();
        presenter = new WebUrlDetailPresenter(activity, section, this, webUrl);
        presenter.load();
        return view;
    }

    @Override
    public void onDestroyView() {
        AppComponent.getInstance().getAdsModule().showInterstitialAd(activity, null);
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (webUrl != null && R.id.menu_item_share == item.getItemId()) {
            presenter.share(webUrl);
        } else if (webUrl != null && R.id.menu_item_like == item.getItemId()) {
            presenter.toggleLike(webUrl);
            // The liked list reloads when this screen returns.
            Intent data = new Intent();
            data.putExtra("BUNDLE_KEY_REFRESH_FAV_PAGE", true);
            activity.setResult(Activity.RESULT_OK, data);
        } else if (R.id.menu_item_refresh == item.getItemId()) {
            // Refresh works even with no link; loadSource then only logs.
            loadSource();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setWebUrl(WebUrl webUrl) {
        // Each result from the presenter replaces the link and renders it again.
        activity.hideSnackbarDelayed();
        this.webUrl = webUrl;
        loadSource();
    }

    @Override
    public String getScreenTitle() {
        if (webUrl != null && webUrl.getTitle() != null) {
            return webUrl.getTitle();
        }
        return screenTitle;
    }
}
