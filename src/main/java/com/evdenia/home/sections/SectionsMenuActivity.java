/*
 * Picks the theme for a child screen from the app record held by the data module. When the app and
 * its theme type both exist, it applies the style that ErrorDialogs.getThemeStyleRes returns for
 * that type and sets the default night mode to 2. Otherwise the parent's intent-based theming
 * decides.
 */
package com.evdenia.home.sections;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.ads.AppComponent;
import com.google.android.ads.ErrorDialogs;
import com.evdenia.base.ChildActivity;
import com.evdenia.dtos.entity.App;

/**
 * Menu Activity
 */
public class SectionsMenuActivity extends ChildActivity {
    @Override
    public void applyThemeFromIntent() {
        App app = AppComponent.getInstance().getDataModule().getApp(this);
        if (app != null && app.getThemeType() != null) {
            setTheme(ErrorDialogs.getThemeStyleRes(app.getThemeType()));
            AppCompatDelegate.setDefaultNightMode(2);
            // Returning here keeps the parent's theming from running after the theme just set.
            return;
        }
        super.applyThemeFromIntent();
    }
}
