package com.evdenia.sections.aboutus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
        f.h2(bundle);
        return f;
    }

    private void setupWebView() {
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                Toast.makeText(WebBrowserFragment.this.activity, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null || (url.indexOf("?link=") == -1 && url.indexOf("tel://") == -1 && url.indexOf("sms://") == -1 && url.indexOf("mailto://") == -1 && url.indexOf("geo://") == -1 && url.indexOf("maps://") == -1)) {
                    return false;
                }
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    view.getContext().startActivity(intent);
                    return true;
                } catch (Exception e) {
                    Log.i("WebBrowserFragment", "shouldOverrideUrlLoading Exception:" + e);
                    return true;
                }
            }
        });
        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                String fileName = WebBrowserFragment.removeFileExtension(URLUtil.guessFileName(url, contentDisposition, mimetype), true) + ".apk";
                AppComponent.getInstance().getUtils().downloadFile(WebBrowserFragment.this.activity, url, fileName, fileName, "Downloading file...");
            }
        });
        if (this.url != null) {
            webview.loadUrl(this.url);
        }
    }

    public static String removeFileExtension(String filename, boolean removeAllExtensions) {
        if (filename == null || filename.isEmpty()) {
            return filename;
        }
        return filename.replaceAll("(?<!^)[" + "." + "]" + (removeAllExtensions ? ".*" : "[^" + "." + "]*$"), "");
    }

    public WebBrowserFragment() {
    }

    public void readArguments() {
        Bundle arguments = T();
        this.title = arguments.getString("BUNDLE_KEY_SCREEN_TITLE", "");
        this.url = arguments.getString("BUNDLE_KEY_WEBURL");
    }

    @Override
    public void W0(Bundle savedInstanceState) {
        super.W0(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_browser, container, false);
        ButterKnife.bind(this, view);
        this.activity = (BaseActivity) O();
        readArguments();
        setupWebView();
        return view;
    }

    @Override
    public String getScreenTitle() {
        return this.title;
    }
}
