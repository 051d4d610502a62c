/*
 * Opens a web link full screen: the requested orientation comes from getOrientation, which a
 * subclass overrides for portrait, the status bar and action bar are hidden, and a bare WebView is
 * the whole content view. loadPage checks the network, then loads the link's path, turning a
 * relative path into a full URL first. Back presses walk the web view's history before they leave
 * the screen.
 */
package com.evdenia.sections.weburl.details;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.evdenia.dtos.entity.WebUrl;
import com.evdenia.happysundaygreetings.R;

/**
 * Shows a web link of type INTERNAL_FULLSCREEN_LANDSCAPE in a web view filling the whole screen,
 * held in landscape; FullScreenBrowserPortraitActivity holds it in portrait.
 */
public class FullScreenBrowserLandscapeActivity extends BaseActivity {
    private final String TAG = "FullScreenBrowserActivity";
    WebView webview;
    private WebUrl webUrl = null;
    private String screenTitle = null;

    /**
     * Sensor landscape lets the screen turn between the two landscape sides but never to portrait.
     */
    protected int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(getOrientation());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        webUrl = getIntent().getParcelableExtra("BUNDLE_KEY_WEBURL");
        screenTitle = getIntent().getStringExtra("BUNDLE_KEY_SCREEN_TITLE");

        webview = new WebView(this);
        setContentView(webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        // Cached copies are used whenever present, even expired ones, and the network only for
        // what is not cached.
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Links open in this web view rather than in another browser.
        webview.setWebViewClient(new WebViewClient());
        initialize();
        loadPage();
    }

    private void loadPage() {
        // Offline, nothing is loaded and the web view stays blank behind the message.
        if (!AppComponent.getInstance().getNetworkModule().isOnline(this)) {
            showSnackbarMessage(Gravity.CENTER_VERTICAL, getString(R.string.offline));
            return;
        }
        if (webUrl == null || webUrl.getFilepath() == null) {
            AppComponent.getInstance().getLogger().log(TAG, "Invalid internal url");
            return;
        }
        // Relative paths are resolved to the backend's files, as for the other link screens.
        String url = webUrl.getFilepath();
        // The "http" prefix also covers https links, which are loaded as given.
        if (!url.startsWith("http")) {
            url = AppComponent.getInstance().getStorageModule().resolveImageUri(this, url);
        }
        webview.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public String getScreenTitle() {
        if (webUrl != null && webUrl.getTitle() != null) {
            return webUrl.getTitle();
        }
        return screenTitle;
    }

    @Override
    public int getLayoutResId() {
        // The content view here is only the web view.
        return -1;
    }
}
