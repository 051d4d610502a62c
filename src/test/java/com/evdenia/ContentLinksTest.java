/*
 * Walks through the app's contacts, web links, favourites, about-us, app lists, settings and
 * drawer items and checks the screens they open. When an item hands off to another app, the test
 * checks the intent the app sends out. The static helpers are shared: drawer selects a drawer
 * item, install makes the package manager resolve an action and scheme, and loadedUrl and opened
 * read back what a WebView loaded or which intent left the app. Each test starts its own
 * AppDriver, and chains taps, backs and menu actions because each call returns the driver.
 */
package com.evdenia;

import static com.evdenia.ContentSectionsTest.click;
import static com.evdenia.ContentSectionsTest.favourites;
import static com.evdenia.ContentSectionsTest.menu;
import static com.evdenia.ContentSectionsTest.sharedText;
import static com.evdenia.ContentSectionsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evdenia.happysundaygreetings.R;
import com.evdenia.sections.aboutus.WebBrowserFragment;
import com.evdenia.sections.contacts.details.ContactDetailFragment;
import com.evdenia.sections.favourites.FavouritesFragment;
import com.evdenia.sections.weburl.details.FullScreenBrowserLandscapeActivity;
import com.evdenia.sections.weburl.details.FullScreenBrowserPortraitActivity;
import com.evdenia.sections.weburl.details.WebUrlHtmlSourceFragment;
import com.evdenia.sections.weburl.details.WebUrlInternalFragment;
import com.evdenia.settings.SettingsActivity;
import com.google.android.ads.AppComponent;
import com.google.android.material.navigation.NavigationView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** Contacts, web links, favourites, about us, app links, settings and the drawer's other items. */
@RunWith(RobolectricTestRunner.class)
public class ContentLinksTest {

    /**
     * Fires the drawer item by id through the NavigationView's menu without opening the drawer,
     * then settles so the screen it opens is current before the caller reads it.
     */
    static AppDriver drawer(AppDriver app, int id) {
        ((NavigationView) app.current().findViewById(R.id.navigationView)).getMenu().performIdentifierAction(id, 0);
        return app.settle();
    }

    /** An app on the device that handles the action for the scheme. */
    static void install(String action, String scheme) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // A made-up component named after the scheme, for example other.tel/other.tel.Main, so
        // that each scheme gets its own handler.
        ComponentName handler = new ComponentName("other." + scheme, "other." + scheme + ".Main");
        pm.addActivityIfNotPresent(handler);
        IntentFilter filter = new IntentFilter(action);
        // Implicit intents passed to startActivity only match filters that carry CATEGORY_DEFAULT,
        // so the filter would never resolve without it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        pm.addIntentFilterForActivity(handler, filter);
    }

    static String loadedUrl(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    static String opened(AppDriver app) {
        // Combines action and data in one string that a test can compare, for example
        // "android.intent.action.DIAL tel:10000000001".
        return app.lastExternalIntent().getAction() + " " + app.lastExternalIntent().getDataString();
    }

    @Test
    public void contactListOpensTheContactAndALikeListsItInLikedContacts() {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl()).tap("Tools & Media").tap("Contacts");
        assertTrue(app.texts().containsAll(Arrays.asList("Contacts", "Parish Office", "Choir", "Youth Group")));
        app.tap("Choir");
        assertTrue(shown(app) instanceof ContactDetailFragment);
        // The like comes from the detail screen's menu; the three backs unwind the screens opened
        // above before favourites is reached.
        menu(app, R.id.menu_item_like).back().back().back();
        favourites(app);
        assertTrue(app.texts().containsAll(Arrays.asList("Liked Contacts", "Choir")));
        // Only the contact that was liked shows up in the liked list.
        assertTrue(!app.texts().contains("Parish Office"));
    }

    @Test
    public void contactDetailShowsItsRowsAndHandsEachActionToAnotherApp() {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl()).tap("Tools & Media").tap("Contacts").tap("Parish Office");
        assertTrue(app.texts().containsAll(Arrays.asList("Open on Sundays 9-12.", "1 Church Street", "+10000000001", "office@example.org", "https://www.example.org/office")));
        click(app, R.id.Button_phoneCall);
        // No dialer is installed yet, so the call button shows this toast instead of sending out
        // an intent.
        assertEquals("Call dialer application not found.", ShadowToast.getTextOfLatestToast());
        install(Intent.ACTION_DIAL, "tel");
        install(Intent.ACTION_SENDTO, "smsto");
        install(Intent.ACTION_SENDTO, "mailto");
        install(Intent.ACTION_VIEW, "https");
        click(app, R.id.Button_openMap);
        // The address goes into the map query with its spaces encoded as %20.
        assertEquals("android.intent.action.VIEW http://maps.google.co.in/maps?q=1%20Church%20Street", opened(app));
        click(app, R.id.Button_phoneCall);
        // The number shown as +10000000001 is sent without its plus sign, both for the dial intent
        // and for the smsto intent below.
        assertEquals("android.intent.action.DIAL tel:10000000001", opened(app));
        click(app, R.id.Button_msg);
        assertEquals("android.intent.action.SENDTO smsto:10000000001", opened(app));
        click(app, R.id.Button_sendEmail);
        // The address goes into EXTRA_EMAIL and not into the intent's data, so opened() cannot be
        // used for this check.
        assertEquals(Arrays.asList("office@example.org"), Arrays.asList(app.lastExternalIntent().getStringArrayExtra(Intent.EXTRA_EMAIL)));
        click(app, R.id.Button_openWebsite);
        assertEquals("android.intent.action.VIEW https://www.example.org/office", opened(app));
        assertTrue(sharedText(menu(app, R.id.menu_item_share)).contains("Phone : +10000000001"));
    }

    @Test
    public void aWebsiteStoredWithoutASchemeOpensOverHttp() throws Exception {
        AppDriver app = new AppDriver().start(AppDriver.backendWith("https://www.example.org/office", "www.example.org/office")).tap("Tools & Media").tap("Contacts").tap("Parish Office");
        // The http scheme is installed here because the address is expected to open over http once
        // a scheme is added.
        install(Intent.ACTION_VIEW, "http");
        click(app, R.id.Button_openWebsite);
        assertEquals("android.intent.action.VIEW http://www.example.org/office", opened(app));
    }

    @Test
    public void webLinksOpenByTheirTypeAndALikeListsTheLinkInLikedLinks() {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl()).tap("Tools & Media").tap("Useful Links").tap("Sunday on the Web");
        // The first link opens in another app as soon as it is tapped; the next two open inside
        // the app.
        assertEquals("android.intent.action.VIEW https://www.example.org/sunday", opened(app));
        app.tap("Welcome Page");
        assertTrue(shown(app) instanceof WebUrlInternalFragment);
        // An internal link is resolved against the backend's base URL: backendUrl() followed by
        // images/welcome.html.
        assertEquals(AppDriver.backendUrl() + "images/welcome.html", loadedUrl(app.current().findViewById(R.id.webview)));
        menu(app, R.id.menu_item_like).back().tap("Welcome Source");
        assertTrue(shown(app) instanceof WebUrlHtmlSourceFragment);
        // The source view passes the page's HTML to loadDataWithBaseURL rather than loading a URL,
        // so its data is checked instead.
        assertTrue(shadowOf((WebView) app.current().findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.startsWith("<h2>Welcome</h2>"));
        app.back();
        SuperRecyclerView list = app.current().findViewById(R.id.RecyclerView_quotes);
        // A RecyclerView only lays out the rows on screen, so the list is scrolled to its last row
        // to make Landscape View tappable; settle lets that layout happen before the tap.
        list.getRecyclerView().scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.settle().tap("Landscape View");
        assertEquals(FullScreenBrowserLandscapeActivity.class, app.current().getClass());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, app.current().getRequestedOrientation());
        // The full-screen activity's WebView is the first child of its content view rather than a
        // view with an id.
        assertEquals("https://www.example.org/landscape", loadedUrl((WebView) ((ViewGroup) app.current().findViewById(android.R.id.content)).getChildAt(0)));
        app.back().tap("Portrait View");
        assertEquals(FullScreenBrowserPortraitActivity.class, app.current().getClass());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, app.current().getRequestedOrientation());
        app.back().back().back();
        favourites(app);
        assertTrue(app.texts().containsAll(Arrays.asList("Liked Links", "Welcome Page")));
    }

    @Test
    public void favouritesHubHasOneRowPerKindAndARowOpensThatKindsLikedList() {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl()).tap("Greetings").tap("Sunday Quotes");
        click(app, R.id.addFavBtn).back().back().tap("Tools & Media").tap("Contacts").tap("Youth Group");
        menu(app, R.id.menu_item_like).back().back().back();
        favourites(app);
        assertTrue(shown(app) instanceof FavouritesFragment);
        // One Quotes row shows up on the hub even though both a quote and a contact were liked,
        // which matches one row per kind.
        assertEquals(1, Collections.frequency(app.texts(), "Quotes"));
        app.tap("Contacts");
        assertTrue(app.texts().containsAll(Arrays.asList("Liked Contacts", "Youth Group")));
        app.back().tap("Quotes");
        assertTrue(app.texts().containsAll(Arrays.asList("Liked Quotes", "May your Sunday be as bright as your smile.")));
    }

    @Test
    public void aboutUsListsTheSocialLinksAndALinkOpensInTheAppBrowser() {
        AppDriver app = drawer(new AppDriver().start(AppDriver.backendUrl()), R.id.aboutUsMenuBtn);
        assertTrue(app.texts().containsAll(Arrays.asList("Facebook", "Instagram", "YouTube")));
        app.tap("Instagram");
        assertTrue(shown(app) instanceof WebBrowserFragment);
        assertEquals("https://www.example.org/instagram", loadedUrl(app.current().findViewById(R.id.WebView_webview)));
    }

    @Test
    public void appLinksListFromTheDrawerAndTheMenuAndATapOpensTheStorePage() {
        AppDriver app = drawer(new AppDriver().start(AppDriver.backendUrl()), R.id.similarAppsMenuBtn);
        assertTrue(app.texts().containsAll(Arrays.asList("Similar Mobile Apps", "Happy Saturday", "Happy Monday")));
        app.tap("Happy Monday");
        // A tap on a listed app opens that app's store page through a VIEW intent.
        assertEquals("android.intent.action.VIEW https://play.google.com/store/apps/details?id=com.example.monday", opened(app));
        // The options menu's more-apps item opens a list that differs from the drawer's
        // similar-apps list.
        menu(app, R.id.moreAppsMenuBtn);
        assertTrue(app.texts().containsAll(Arrays.asList("More Mobile Apps", "Good Morning Wishes", "Birthday Cards", "Daily Quotes")));
    }

    @Test
    public void settingsOpenThePoliciesAndClearTheCache() {
        AppDriver app = drawer(new AppDriver().start(AppDriver.backendUrl()), R.id.settingBtn);
        assertEquals(SettingsActivity.class, app.current().getClass());
        app.tap("Clear Cache");
        assertEquals("Cache cleared.", ShadowToast.getTextOfLatestToast());
        app.tap("Privacy Policy");
        assertEquals("https://app-site.example/privacy-policy.html", loadedUrl(app.current().findViewById(R.id.WebView_webview)));
        app.back().tap("Terms & Conditions");
        assertEquals("https://app-site.example/terms-of-use.html", loadedUrl(app.current().findViewById(R.id.WebView_webview)));
    }

    @Test
    public void drawerRatesAndSharesTheAppAndShowsTheProLinkWhenSet() {
        String pro = "https://play.google.com/store/apps/details?id=com.example.pro";
        new AppDriver().start(AppDriver.backendUrl());
        // The first launch creates the storage module; the saved link is read by the second launch
        // below, and its drawer then shows the pro item.
        AppComponent.getInstance().getStorageModule().saveString(RuntimeEnvironment.getApplication(), "PREFKEY_ENABLE_PRO_VERSION_LINK", pro);
        AppDriver app = new AppDriver().start(AppDriver.backendUrl());
        assertTrue(((NavigationView) app.current().findViewById(R.id.navigationView)).getMenu().findItem(R.id.proVersionLinkMenuBtn).isVisible());
        // The new launch synced the backend's empty link over it; the drawer reads it again on a tap.
        AppComponent.getInstance().getStorageModule().saveString(RuntimeEnvironment.getApplication(), "PREFKEY_ENABLE_PRO_VERSION_LINK", pro);
        drawer(app, R.id.proVersionLinkMenuBtn);
        assertEquals("android.intent.action.VIEW " + pro, opened(app));
        drawer(app, R.id.rateUsMenuBtn);
        // Rate-us opens the store through the market scheme with the app's own package name.
        assertEquals("android.intent.action.VIEW market://details?id=" + app.current().getPackageName(), opened(app));
        drawer(app, R.id.shareAppMenuBtn);
        // Share-app sends out a chooser, so the text is read from the intent wrapped in
        // EXTRA_INTENT.
        Intent shared = app.lastExternalIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Happy Sunday Greetings\nhttps://tiny.example/happy-sunday", shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
