/*
 * Shows one web link inside an embedded WebView, with like, share and refresh actions in the
 * options menu. onCreateView reads the arguments, builds the detail presenter and configures the
 * WebView. It then either loads the link it was handed or asks the presenter to load one, which
 * can come back through setWebUrl. Every load goes through loadPage, which checks connectivity and
 * the link's filepath first. One ProgressDialog is shared by the load, the page callbacks and
 * in-page link clicks. Liking a link sets a refresh flag as the activity result, so a favourites
 * list can reload.
 */
package com.evdenia.sections.weburl.details;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.BaseFragment;
import com.google.android.ads.WebUrlDetailPresenter;
import com.google.android.ads.WebUrlDetailView;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.WebUrl;
import com.evdenia.happysundaygreetings.R;

public class WebUrlInternalFragment extends BaseFragment implements WebUrlDetailView {

    private final String TAG = "WebUrlInternalFragment";

    @BindView(R.id.webview)
    WebView webview;
    /**
     * Assigned only in onCreateOptionsMenu; setLiked dereferences it, so setLiked works only once
     * the menu has been built.
     */
    MenuItem likeMenuItem;
    /**
     * Created once in setupWebView and then reused: page callbacks and the early returns in
     * loadPage dismiss it, and in-page link clicks show it again.
     */
    ProgressDialog progressDialog;
    private WebUrlDetailPresenter presenter;

    BaseActivity activity;
    /**
     * Filled from the arguments by readArguments; webUrl can later be replaced through setWebUrl.
     */
    private Section section = null;
    private boolean isFavSection = false;
    private String screenTitle = null;
    private WebUrl webUrl = null;
    View view;

    /**
     * Needs both webview and activity set, so onCreateView binds the views and stores the activity
     * before calling this. The dialog opens before the client is installed and before loadPage
     * runs, so loadPage and the callbacks always have a dialog to dismiss.
     */
    private void setupWebView() {
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDefaultTextEncodingName("utf-8");
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setAllowFileAccess(true);
        // A cached copy is used even when it is stale; the network is used only when nothing is
        // cached.
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        progressDialog = ProgressDialog.show(activity, "", "Loading...");

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, String url) {
                Log.i(TAG, "Finished loading URL: " + url);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            // Without the dismiss below, a failed load would leave the loading dialog on screen;
            // the toast asks the user to use the refresh action.
            @Override
            public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
                Log.e(TAG, "Error: " + description);
                Toast.makeText(activity, "Something went wrong, Please refresh!", Toast.LENGTH_SHORT).show();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            // Loading the URL here and returning true keeps every tapped link inside this WebView,
            // and the dialog shown again is later dismissed by onPageFinished or onReceivedError.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "Processing webview url click...");
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
                view.loadUrl(url);
                return true;
            }
        });
        loadPage();
    }

    private void loadPage() {
        // When offline, the method returns before loading and hides the dialog opened in setupWebView.
        boolean online = AppComponent.getInstance().getNetworkModule().isOnline(activity);
        if (!online) {
            activity.showSnackbarMessage(Gravity.CENTER_VERTICAL, activity.getResources().getString(R.string.offline));
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            return;
        }
        // A null filepath only logs and hides the dialog; the title is not updated and nothing loads.
        if (webUrl == null || webUrl.getFilepath() == null) {
            AppComponent.getInstance().getLogger().log(TAG, "Invalid internal url");
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            return;
        }
        // The prefix test also matches "https" links, which load directly; a value without the
        // prefix is passed to the storage module to become a loadable location.
        if (webUrl.getFilepath().startsWith("http")) {
            webview.loadUrl(webUrl.getFilepath());
        } else {
            // Relative paths are resolved to a local location first
            webview.loadUrl(AppComponent.getInstance().getStorageModule().resolveImageUri(activity, webUrl.getFilepath()));
        }
        // The title is set only after a load has been started; getScreenTitle prefers the link's
        // own title over the argument title.
        activity.getSupportActionBar().setTitle(getScreenTitle());
    }

    /**
     * The extras become the fragment arguments that readArguments reads in onCreateView.
     */
    public static Fragment newInstance(Bundle extras) {
        Fragment fragment = new WebUrlInternalFragment();
        fragment.setArguments(extras);
        return fragment;
    }


    /**
     * getArguments must not be null. Missing keys give a null section and webUrl and a false
     * isFavSection. screenTitle falls back to "" when its key is absent or holds null.
     */
    public void readArguments() {
        Bundle bundle = this.getArguments();
        this.section = bundle.getParcelable("BUNDLE_KEY_CURRENT_SECTION");
        this.isFavSection = bundle.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false);
        this.screenTitle = bundle.getString("BUNDLE_KEY_SCREEN_TITLE", "");
        this.webUrl = bundle.getParcelable("BUNDLE_KEY_WEBURL");
    }

    /**
     * Used by onCreateView when no link was passed in; the presenter does the loading.
     */
    public void loadData(boolean isRefreshFlag) {
        this.presenter.load();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected would not
        // be invoked.
        setHasOptionsMenu(true);
    }

    /**
     * Both menu resources go into the same menu. The like item is hidden when the app config
     * disables likes for this section. Its icon shows the link's liked state, and "not liked"
     * while no link is set.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.optionmenu_like_share_refresh, menu);
        menuInflater.inflate(R.menu.optionmenu_app_links_common, menu);
        this.likeMenuItem = menu.findItem(R.id.menu_item_like);

        boolean likeEnabled = AppComponent.getInstance().getAppConfig().isLikeEnabled(this.activity, this.section);
        if (!likeEnabled) {
            this.likeMenuItem.setVisible(false);
        }
        setLiked(webUrl != null && webUrl.isLiked()); // default false
        super.onCreateOptionsMenu(menu, menuInflater);
    }


    @Override
    public void setLiked(boolean liked) {
        if (liked) {
            this.likeMenuItem.setIcon(R.drawable.ic_action_favorite_liked);
        } else {
            this.likeMenuItem.setIcon(R.drawable.ic_action_favorite);
        }
    }


    /**
     * readArguments must run before the presenter is built, because the presenter gets the section
     * and link. When no link was passed, the loadPage inside setupWebView takes the null-link
     * branch and hides the dialog, and loadData then asks the presenter to load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.fragment_htmlpage_detail, container, false);
        this.activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, view);

        readArguments();
        this.presenter = new WebUrlDetailPresenter(this.activity, this.section, this, this.webUrl);

        setupWebView();
        if (webUrl != null) {
            loadPage();
        } else {
            loadData(false);
        }

        return this.view;
    }


    /**
     * The interstitial ad request runs each time this view is destroyed, before the superclass
     * teardown.
     */
    @Override
    public void onDestroyView() {
        AppComponent.getInstance().getAdsModule().showInterstitialAd(this.activity, null);
        super.onDestroyView();
    }

    /**
     * Share needs a link. Like toggles through the presenter, then sets RESULT_OK with
     * BUNDLE_KEY_REFRESH_FAV_PAGE, the flag the favourites list checks before it reloads. Refresh
     * reruns loadPage. The superclass result is always returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.menu_item_share == item.getItemId()) {
            if (webUrl != null) {
                this.presenter.share(webUrl);
            }
        } else if (R.id.menu_item_like == item.getItemId()) {
            this.presenter.toggleLike(webUrl);
            Intent data = new Intent();
            data.putExtra("BUNDLE_KEY_REFRESH_FAV_PAGE", true);
            this.activity.setResult(Activity.RESULT_OK, data);
        } else if (R.id.menu_item_refresh == item.getItemId()) {
            loadPage();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides any pending snackbar, such as the offline message, before loading the new link.
     */
    @Override
    public void setWebUrl(WebUrl webUrl) {
        this.activity.hideSnackbarDelayed();
        this.webUrl = webUrl;
        loadPage();
    }

    /**
     * A link titled "Sunday wishes" gives "Sunday wishes". With no link, or a link whose title is
     * null, the argument title is returned, which is "" when none was passed.
     */
    @Override
    public String getScreenTitle() {
        if (this.webUrl != null && this.webUrl.getTitle() != null) {
            return this.webUrl.getTitle();
        }
        return this.screenTitle;
    }
}
