/*
 * Builds the settings screen: each row opens another screen through the Router, starts a support
 * e-mail, or clears the image cache and reports whether that worked. The support e-mail's subject
 * and body come from the storage module.
 */
package com.evdenia.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.Router;
import com.evdenia.happysundaygreetings.R;

/**
 * The app's settings: the branding profile, the privacy policy and terms, a support e-mail that
 * carries the device details, and clearing the image cache.
 */
public class SettingsActivity extends BaseActivity {
    private final String tag = "SettingsActivity";

    /**
     * Settings opens without a theme extra, so the app's own theme applies.
     */
    @Override
    public void applyThemeFromIntent() {
        AppComponent.getInstance().getAppConfig().applyTheme(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setupActionBar runs after setSupportActionBar, so there is an action bar for it to set
        // up.
        setupActionBar();

        findViewById(R.id.TextView_settingsProfile).setOnClickListener(v -> Router.getInstance().openBrandingProfile(this, 0, null));
        findViewById(R.id.TextView_settingsPrivacy).setOnClickListener(v -> Router.getInstance().openPrivacyPolicy(this));
        findViewById(R.id.TextView_settingsTerms).setOnClickListener(v -> Router.getInstance().openTermsPage(this));
        findViewById(R.id.TextView_settingsSupport).setOnClickListener(v -> contactSupport());
        findViewById(R.id.TextView_settingsClearCache).setOnClickListener(v -> {
            // clearCache's result picks the message: the cache-cleared text or the generic error.
            boolean cleared = AppComponent.getInstance().getStorageModule().clearCache(this);
            showMessage(getString(cleared ? R.string.settings_cache_cleared : R.string.something_went_wrong));
        });
    }

    /**
     * Opens an e-mail to support whose body starts with the device and app details.
     */
    private void contactSupport() {
        AppComponent.getInstance().getAnalytics().logEvent(this, "Settings->contact support", "");
        // ACTION_SENDTO with a mailto: URI limits the choice to e-mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, AppComponent.getInstance().getStorageModule().getAppName() + " : Support");
        intent.putExtra(Intent.EXTRA_TEXT, AppComponent.getInstance().getStorageModule().buildSupportInfo(this) + "\n\n");
        // Checking for a handler first avoids the exception startActivity throws when no app can
        // take the intent.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            showMessage("Email application not found.");
        }
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.settings_title);
    }

    @Override
    public int getLayoutResId() {
        return R.id.LinearLayout_adViewContainer;
    }
}
