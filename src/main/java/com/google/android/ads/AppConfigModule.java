/*
 * Answers configuration questions and performs app-level actions from the App that DataModule has
 * stored. Tags on the app, a menu or a section act as feature flags. The app's theme type and
 * background image style the screens. Rate, share and open-link build intents, and a missing
 * handler for a link is logged rather than thrown.
 */
package com.google.android.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evdenia.AppController;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.Menu;
import com.evdenia.dtos.entity.Section;

import java.util.List;

/**
 * The app's configuration as the backend sent it: its category tags, the flags of menus and
 * sections, its theme and background; and the app-level actions (rate, share, open a link).
 */
public class AppConfigModule extends BaseModule {

    public AppConfigModule(AppComponent appComponent) {
        super(appComponent);
    }

    private App getApp(Context context) {
        return getAppComponent().getDataModule().getApp(context);
    }

    /** True when the stored app carries the category tag, such as "KIDS". */
    public boolean isAppCategory(String category) {
        // Uses the application context because callers pass no context. With no stored app or no
        // tags the answer is false.
        App app = getApp(AppController.getInstance());
        return app != null && app.getTags() != null && app.getTags().contains(category);
    }

    public boolean isFeatureEnabled(Section section, String flag) {
        return section != null && hasTag(section.getTags(), flag);
    }

    public boolean isFeatureEnabled(Menu menu, String flag) {
        return menu != null && hasTag(menu.getTags(), flag);
    }

    /**
     * A null tag list means no flags are set, so every flag reads as off.
     */
    private boolean hasTag(List<String> tags, String flag) {
        return tags != null && tags.contains(flag);
    }

    public boolean isLikeEnabled(Context context, Section section) {
        // The context is not used; likes follow the section's "LIKES" tag alone.
        return isFeatureEnabled(section, "LIKES");
    }

    /** Applies the app's theme; call before the activity's content is inflated. */
    public void applyTheme(Activity activity) {
        App app = getApp(activity);
        // -1 means no style. For example, a null app or null theme type gives -1, and the activity
        // keeps the theme it already has.
        int style = app == null || app.getThemeType() == null ? -1 : ErrorDialogs.getThemeStyleRes(app.getThemeType());
        if (style != -1) {
            activity.setTheme(style);
        }
    }

    /** The app's background image behind a screen's content. */
    public void applyDefaultBackground(View view, Activity activity) {
        App app = getApp(activity);
        if (app != null) {
            applyBackgroundImage(view, activity, app.getBgImageUrl());
        }
    }

    /** A section's background image; without one the app's background applies. */
    public void applyBackgroundImage(View view, Activity activity, String imageUrl) {
        if (view == null) {
            return;
        }
        // A null or empty url falls back to the app's background. If that is also missing, the
        // view is left as it is.
        if (imageUrl == null || imageUrl.isEmpty()) {
            App app = getApp(activity);
            if (app == null || app.getBgImageUrl() == null || app.getBgImageUrl().isEmpty()) {
                return;
            }
            imageUrl = app.getBgImageUrl();
        }
        // Glide bound to the activity stops the load when the activity is destroyed. The storage
        // module turns the url into the uri to load.
        Glide.with(activity)
                .load(getAppComponent().getStorageModule().resolveImageUri(activity, imageUrl))
                .into(new CustomViewTarget<View, Drawable>(view) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                        // The image becomes the view's background, so any layout can take it, not
                        // only an ImageView.
                        view.setBackground(resource);
                    }

                    // A failed load or a cleared resource leaves the current background in place.
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                    }

                    @Override
                    protected void onResourceCleared(Drawable placeholder) {
                    }
                });
    }

    public void rateApp(Activity activity) {
        // The market: scheme needs a store app. Without one, openUrl logs the failure.
        openUrl(activity, "market://details?id=" + activity.getPackageName());
    }

    /** Shares the app's name and link; asChooser=false lets the system pick how. */
    public void shareApp(Activity activity, boolean asChooser) {
        App app = getApp(activity);
        // Prefers the app's short link and falls back to the store page built from the package
        // name.
        String link = app != null && app.getTinyUrl() != null ? app.getTinyUrl()
                : "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        String title = app != null && app.getTitle() != null ? app.getTitle() : activity.getTitle().toString();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + link);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public void openUrl(Activity activity, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        // No app may handle the url. The exception is logged and nothing else happens.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            getAppComponent().getLogger().logException("AppConfigModule", "openUrl:" + url, e);
        }
    }

    /** Back on a home screen leaves the app. */
    public void handleBackPress(Activity activity) {
        activity.finish();
    }
}
