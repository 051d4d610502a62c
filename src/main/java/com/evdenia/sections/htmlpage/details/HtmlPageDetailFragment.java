/*
 * Shows one HTML page of a section in a web view, with like, share and refresh menu actions.
 * onCreateView reads the section, favourite flag, screen title and optional page from the
 * arguments, builds the presenter and sets up the web view. When no page came in, it then asks the
 * presenter to load one. The presenter delivers pages through showHtmlPage, which stores and
 * renders them, and updates the like icon through setLiked. Destroying the fragment requests an
 * interstitial ad.
 */
package com.evdenia.sections.htmlpage.details;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.BaseFragment;
import com.google.android.ads.HtmlPagePresenter;
import com.google.android.ads.HtmlPageView;
import com.evdenia.dtos.entity.HtmlTemplatePage;
import com.evdenia.dtos.entity.Section;
import com.evdenia.happysundaygreetings.R;

public class HtmlPageDetailFragment extends BaseFragment implements HtmlPageView {

    private final String tag = "HtmlPageDetailFragment";
    private HtmlPagePresenter presenter;
    @BindView(R.id.webview)
    WebView webview;
    BaseActivity activity;
    MenuItem likeMenuItem;
    ProgressDialog loadingDialog = null;
    private Section section = null;
    private boolean isFavSection = false;
    private String screenTitle = null;
    private HtmlTemplatePage htmlPage = null;
    View rootView;

    private void setupWebView() {
        webview.getSettings().setJavaScriptEnabled(true);
        // The dialog is shown before any content loads and is closed when a page finishes loading,
        // a load error is reported or there is no page to load.
        loadingDialog = ProgressDialog.show(activity, "", "Loading...");
        webview.setWebViewClient(new WebViewClient() {

            public void onPageFinished(WebView view, String url) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            // Shows a toast and closes the dialog, so a failed load does not leave it on screen.
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                Toast.makeText(activity, "Something went wrong, Please refresh!", Toast.LENGTH_SHORT).show();
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            // Each link followed inside the page loads in this same web view. The loading dialog
            // reappears until that load finishes or fails.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                view.loadUrl(url);
                return true;
            }
        });
        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        loadHtmlPage();
    }

    private void loadHtmlPage() {
        // A null or empty page is logged and closes the loading dialog; the WebView and the title
        // stay unchanged.
        if (htmlPage != null && (htmlPage.getPage() != null) && (htmlPage.getPage().length() > 0)) {
            // The page's own title is used first. A null page title falls back to the section
            // title, so the section must be non-null in that case.
            if (htmlPage.getTitle() != null) {
                activity.getSupportActionBar().setTitle(htmlPage.getTitle());
            } else {
                activity.getSupportActionBar().setTitle(section.getTitle());
            }

            // The page is loaded as inline data, not from a URL, as UTF-8 text.
            webview.loadDataWithBaseURL(null, htmlPage.getPage(), "text/html", "UTF-8", null);
        } else {
            AppComponent.getInstance().getLogger().log(tag, "Html Source Loading Failed.");
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new HtmlPageDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs arguments to have been set. Either parcelable may come back null, and a missing screen
     * title becomes an empty string.
     */
    public void readArguments() {
        Bundle args = getArguments();
        section = args.getParcelable("BUNDLE_KEY_CURRENT_SECTION");
        isFavSection = args.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false);
        screenTitle = args.getString("BUNDLE_KEY_SCREEN_TITLE", "");
        htmlPage = args.getParcelable("BUNDLE_KEY_HTMLPAGE_SELECTED");
    }

    /**
     * Each call asks the presenter for the page again; the result comes back through showHtmlPage.
     */
    public void loadPageData(boolean forceLoad) {
        this.presenter.loadPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.optionmenu_like_share_refresh, menu);
        inflater.inflate(R.menu.optionmenu_app_links_common, menu);
        this.likeMenuItem = menu.findItem(R.id.menu_item_like);
        // When the app config turns likes off for this section, the like item is hidden, but its
        // icon is still set below.
        if (!AppComponent.getInstance().getAppConfig().isLikeEnabled(activity, section)) {
            likeMenuItem.setVisible(false);
        }

        // Without a page yet, the icon starts in the not-liked state.
        boolean isLiked = htmlPage != null && htmlPage.isLiked();
        setLiked(isLiked);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Needs onCreateOptionsMenu to have run first, because likeMenuItem is only found there.
     */
    @Override
    public void setLiked(boolean liked) {
        if (liked) {
            this.likeMenuItem.setIcon(R.drawable.ic_action_favorite_liked);
        } else {
            this.likeMenuItem.setIcon(R.drawable.ic_action_favorite);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_htmlpage_detail, container, false);
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, rootView);
        readArguments();
        this.presenter = new HtmlPagePresenter(activity, section, this, htmlPage);
        // Without a page from the arguments the presenter fetches one; showHtmlPage then loads it
        // into the web view set up here.
        setupWebView();
        if (htmlPage == null) {
            loadPageData(false);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The ad is requested before the base class tears the fragment down.
        AppComponent.getInstance().getAdsModule().showInterstitialAd(activity, null);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.menu_item_share == item.getItemId()) {
            this.presenter.share(htmlPage);
        } else if (R.id.menu_item_like == item.getItemId()) {
            // After the toggle, the activity result is set so the caller can refresh its
            // favourites. This happens on every like tap, whether the page was liked or unliked.
            this.presenter.toggleLike(htmlPage);
            Intent intent = new Intent();
            intent.putExtra("BUNDLE_KEY_REFRESH_FAV_PAGE", true);
            activity.setResult(Activity.RESULT_OK, intent);
        } else if (R.id.menu_item_refresh == item.getItemId()) {
            loadPageData(false);
        }
        // Every branch falls through to the base handler, and its return value is passed back.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showHtmlPage(HtmlTemplatePage htmlPage) {
        activity.hideSnackbarDelayed();
        this.htmlPage = htmlPage;
        loadHtmlPage();
    }

    /**
     * Relies on section having been read from the arguments; a null section throws here.
     */
    @Override
    public String getScreenTitle() {
        return section.getTitle();
    }

}
