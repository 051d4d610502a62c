/*
 * Shows one web page in a WebView and hands some links and every download to the rest of the
 * system. onCreateView binds the view and reads the title and address from the arguments.
 * setupWebView then enables JavaScript and installs a client that sends links with certain markers
 * to other apps through a view intent. It also installs a download listener that queues files with
 * the download manager, and only then loads the page. removeFileExtension is a standalone helper
 * that strips the last extension, or every extension, from a name.
 */
package com.evdenia.sections.aboutus;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.BaseFragment;
import com.evdenia.happysundaygreetings.R;

public class WebBrowserFragment extends BaseFragment {
    private final String tag = "WebBrowserFragment";
    private BaseActivity activity;
    @BindView(R.id.WebView_webview)
    WebView webview;
    private String title = null;
    private String url;

    public static WebBrowserFragment newInstance(Bundle bundle) {
        WebBrowserFragment f = new WebBrowserFragment();
        f.setArguments(bundle);
        return f;
    }

    private void setupWebView() {
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Load errors are shown as a short toast carrying the WebView's error description.
                Toast.makeText(WebBrowserFragment.this.activity, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null || (url.indexOf("?link=") == -1 && url.indexOf("tel://") == -1 && url.indexOf("sms://") == -1 && url.indexOf("mailto://") == -1 && url.indexOf("geo://") == -1 && url.indexOf("maps://") == -1)) {
                    return false;
                }
                try {
                    // A matching address, such as one containing ?link=, is opened with a view
                    // intent so another app can handle it.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    view.getContext().startActivity(intent);
                    return true;
                } catch (Exception e) {
                    Log.i("WebBrowserFragment", "shouldOverrideUrlLoading Exception:" + e);
                    // true is returned even when starting the intent throws, so the WebView does
                    // not try to load the address either; the failure is only logged.
                    return true;
                }
            }
        });
        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The name is guessed from the address, the content disposition and the MIME type.
                // It serves as both the saved file name and the notification title.
                String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                downloadFile(url, fileName, fileName, "Downloading file...");
            }
        });
        // With no address in the arguments nothing is loaded, and the view stays blank.
        if (this.url != null) {
            webview.loadUrl(this.url);
        }
    }

    /**
     * Hands the download to the system's download manager, which saves it in Downloads and shows
     * its progress in a notification.
     */
    private void downloadFile(String url, String fileName, String title, String description) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(description);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once; the download itself runs in the system service.
        manager.enqueue(request);
    }

    public static String removeFileExtension(String filename, boolean removeAllExtensions) {
        if (filename == null || filename.isEmpty()) {
            return filename;
        }
        // Null or empty names come back unchanged. The lookbehind stops a dot at position 0 from
        // matching, so .profile stays whole. With removeAllExtensions true, everything from the
        // first later dot is removed: notes.tar.gz becomes notes. With false, only the last dot
        // and what follows it are removed: notes.tar.
        return filename.replaceAll("(?<!^)[" + "." + "]" + (removeAllExtensions ? ".*" : "[^" + "." + "]*$"), "");
    }

    public WebBrowserFragment() {
    }

    public void readArguments() {
        Bundle arguments = getArguments();
        this.title = arguments.getString("BUNDLE_KEY_SCREEN_TITLE", "");
        this.url = arguments.getString("BUNDLE_KEY_WEBURL");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_browser, container, false);
        ButterKnife.bind(this, view);
        // activity is set before setupWebView because the toast and the download manager lookup
        // installed there use it.
        this.activity = (BaseActivity) getActivity();
        readArguments();
        setupWebView();
        return view;
    }

    @Override
    public String getScreenTitle() {
        return this.title;
    }
}
