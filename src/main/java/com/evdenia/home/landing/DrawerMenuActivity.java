/*
 * Hosts the app's main screen, which holds a navigation drawer, a toolbar and a fragment
 * container. onCreate binds the views, sets up the action bar and queues an app update check on
 * the main thread. It then fills the drawer header with the app name, tagline and logo, wires the
 * drawer toggle and registers the fragment container. Last, it shows the fragment chosen by the
 * launching intent and adjusts which menu items are visible. Drawer taps are routed through
 * onNavigationItemSelected to Router and the app config, and back presses close an open drawer
 * before anything else.
 */
package com.evdenia.home.landing;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.CheckForMobileAppUpdateTask;
import com.google.android.ads.Router;
import com.evdenia.dtos.entity.Section;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.sections.marketing.menu.AppPromotionPageType;
import com.evdenia.services.flow.SectionType;

import java.util.List;

public class DrawerMenuActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Log tag passed to the app logger from every catch block.
     */
    private final String tag = "DrawerMenuActivity";

    /**
     * Filled by ButterKnife.bind in onCreate and null until then, like the other bound fields.
     */
    @BindView(R.id.drawer)
    DrawerLayout drawer;

    @BindView(R.id.navigationView)
    NavigationView navigationView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public String getScreenTitle() {
        return "Happy Sunday: Greetings, GIF Wishes, Text Quotes";
    }

    @Override
    public int getLayoutResId() {
        return R.id.LinearLayout_adViewContainer;
    }

    /**
     * Returns true as soon as any stored section has one of the seven listed types. A null or
     * empty list, or a list of sections with other types only, gives false, and
     * updateMenuVisibility then hides the favourites item.
     */
    private boolean hasContentSections() {
        List<Section> sectionList = AppComponent.getInstance().getDataModule().getAllSections(this);
        if (sectionList != null && sectionList.size() > 0) {
            for (Section _section : sectionList) {
                if (_section.getSectionType() == SectionType.WEB_URL.getId()
                        ||
                        _section.getSectionType() == SectionType.CONTACT.getId()
                        ||
                        _section.getSectionType() == SectionType.IMAGEGALLERY.getId()
                        ||
                        _section.getSectionType() == SectionType.QUOTE.getId()
                        ||
                        _section.getSectionType() == SectionType.STATIC_DATA.getId()
                        ||
                        _section.getSectionType() == SectionType.HTML_TEMPLATE.getId()
                        ||
                        _section.getSectionType() == SectionType.STORY.getId()
                ) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }


    /**
     * Each branch compares the item id with one drawer menu id. The three app-promotion items
     * differ only in the page type passed to Router.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {

            AppComponent.getInstance().getAppConfig().handleBackPress(this);
        } else if (menuItem.getItemId() == R.id.myfavouriteBtn) {

            Router.getInstance().openHomeScreen(this);
        } else if (menuItem.getItemId() == R.id.settingBtn) {

            Router.getInstance().openSettings(this, null);
        } else if (menuItem.getItemId() == R.id.aboutUsMenuBtn) {
            Router.getInstance().openAboutUs(this);
        } else if (menuItem.getItemId() == R.id.rateUsMenuBtn) {
            AppComponent.getInstance().getAppConfig().rateApp(this);
        } else if (menuItem.getItemId() == R.id.shareAppMenuBtn) {
            AppComponent.getInstance().getAppConfig().shareApp(this, false);
        } else if (menuItem.getItemId() == R.id.popularAppsMenuBtn) {
            Router.getInstance().openAppLinks(this, AppPromotionPageType.PROMOTED);
        } else if (menuItem.getItemId() == R.id.similarAppsMenuBtn) {
            Router.getInstance().openAppLinks(this, AppPromotionPageType.SIMILAR);
        } else if (menuItem.getItemId() == R.id.moreAppsMenuBtn) {
            Router.getInstance().openAppLinks(this, AppPromotionPageType.ALL);
        } else if (menuItem.getItemId() == R.id.proVersionLinkMenuBtn) {
            // The pro link is read from storage at tap time, so it reflects the value stored now
            // rather than the one seen when the menu was built.
            String proAppLink = AppComponent.getInstance().getStorageModule().getStringPref(this, "PREFKEY_ENABLE_PRO_VERSION_LINK");
            AppComponent.getInstance().getAppConfig().openUrl(this, proAppLink);
        }

        // Runs for every tap, including ids with no branch. True is returned in all cases, so the
        // drawer always closes after a tap.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Sets drawer item visibility in two independent try blocks. If findItem returns null for an
     * id absent from the menu, the call throws, the error is logged, and only the rest of that
     * block is skipped. The KIDS block runs second, so its hiding overrides anything the first
     * block made visible.
     */
    public void updateMenuVisibility() {
        Menu menu = navigationView.getMenu();

        try {
            // The profile item is hidden on every call, whatever the stored data.
            menu.findItem(R.id.myProfileBtn).setVisible(false);
            if (!hasContentSections()) {
                menu.findItem(R.id.myfavouriteBtn).setVisible(false);
            }
            String proAppLink = AppComponent.getInstance().getStorageModule().getStringPref(this, "PREFKEY_ENABLE_PRO_VERSION_LINK");
            // The pro item shows only when the stored link is longer than five characters. A null
            // value, an empty value or, for example, a four-character value keeps it hidden.
            if (proAppLink != null && proAppLink.length() > 5) {
                menu.findItem(R.id.proVersionLinkMenuBtn).setVisible(true);
            } else {
                menu.findItem(R.id.proVersionLinkMenuBtn).setVisible(false);
            }
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().log(tag, "Handle visibility of favourit drawer menu: " + e.getMessage());
        }

        try {
            // For the KIDS category, six items are hidden. This includes the pro link and
            // favourites even when the first block showed them.
            if (AppComponent.getInstance().getAppConfig().isAppCategory("KIDS")) {
                //hide app promotion and other menu items
                menu.findItem(R.id.popularAppsMenuBtn).setVisible(false);
                menu.findItem(R.id.moreAppsMenuBtn).setVisible(false);
                menu.findItem(R.id.similarAppsMenuBtn).setVisible(false);
                menu.findItem(R.id.proVersionLinkMenuBtn).setVisible(false);
                menu.findItem(R.id.settingBtn).setVisible(false);
                menu.findItem(R.id.myfavouriteBtn).setVisible(false);
            }
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().log(tag, "Handle visibility of drawer menu app category 'KIDS': " + e.getMessage());
        }
    }

    /**
     * The fragment id comes from the BUNDLE_KEY_FRAGMENT_ID extra and defaults to -1 when that
     * extra is absent. Router builds the fragment from that id plus all intent extras, and the
     * navigator then shows it.
     */
    public void loadInitialFragment() {
        int fragmentId = getIntent().getIntExtra("BUNDLE_KEY_FRAGMENT_ID", -1);
        Bundle bundles;
        // When the intent has no extras, Router still receives a non-null, empty bundle.
        if (getIntent() != null && getIntent().getExtras() != null) {
            bundles = getIntent().getExtras();
        } else {
            bundles = new Bundle();
        }
        Fragment initialFragment = Router.getInstance().createFragment(this, fragmentId, bundles);
        AppComponent.getInstance().getFragmentNavigator().showFragment(initialFragment);
    }


    @Override
    public void onBackPressed() {
        // An open drawer consumes the back press; only with the drawer closed does the app config
        // decide what back does.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            AppComponent.getInstance().getAppConfig().handleBackPress(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks up the drawer,
        // navigationView and toolbar in it.
        setContentView(R.layout.activity_drawer_menu);
        ButterKnife.bind(this);

        // The toolbar becomes the action bar before setupActionBar runs.
        setSupportActionBar(toolbar);
        setupActionBar();
        logScreenView();

        // Posting to a Handler created here on the main thread defers the update check until
        // onCreate has returned. Failures are logged with their cause, which can be null.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    CheckForMobileAppUpdateTask checkForMobileAppUpdate = new CheckForMobileAppUpdateTask(DrawerMenuActivity.this);
                    checkForMobileAppUpdate.execute();
                } catch (Exception e) {
                    AppComponent.getInstance().getLogger().log(tag, "checkForMobileAppUpdate exception:" + e.getCause());
                }
            }
        });
        // set app info

        int drawerViewCount = navigationView.getHeaderCount();
        // Header views are optional. With none, the header setup is skipped; otherwise only the
        // last header is filled.
        if (drawerViewCount > 0) {
            View header = navigationView.getHeaderView(drawerViewCount - 1);

            TextView mAppNameTxt = (TextView) header.findViewById(R.id.TextView_appName);
            TextView mAppPunchLineTxt = (TextView) header.findViewById(R.id.TextView_punchLine);
            mAppNameTxt.setText("Happy Sunday: Greetings, GIF Wishes, Text Quotes");
            mAppPunchLineTxt.setText("Happy Sunday Greetings with Animated GIF and nice greeting messages.");

            ImageView vAppLogo = (ImageView)header.findViewById(R.id.imageView);

            // The storage module resolves the app's logo value to a URI. The launcher icon shows
            // while loading, and DiskCacheStrategy.ALL keeps both the source and the resized image
            // on disk.
            Glide.with(this)
                    .load(
                            AppComponent.getInstance().getStorageModule().resolveImageUri(this, AppComponent.getInstance().getDataModule().getApp(this).getLogo())
                    )//resultUrl
                    .placeholder(R.mipmap.launcher)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(vAppLogo);
        }

        navigationView.setNavigationItemSelectedListener(this);

        // The toggle links the toolbar's navigation icon to the drawer, and syncState sets the
        // icon to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // The container is registered with the navigator before loadInitialFragment asks the
        // navigator to show a fragment.
        AppComponent.getInstance().getFragmentNavigator().setupFragmentContainer(getSupportFragmentManager(), R.id.fragment_container);

        this.loadInitialFragment();
        this.updateMenuVisibility();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Here the toolbar home button calls the base class back handling directly. It skips
            // this class's drawer check and the app config's back handling.
            case android.R.id.home: {
                super.onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
