/*
 * Robolectric tests of app start, each launching the app through AppDriver against a backend URL.
 * The backend may be the normal one, one with edited data, or one that nothing answers. They check
 * the first activity, the fragment in fragment_container, the order of shown texts, the drawer's
 * items and the splash error. shownFragment is also used by MediaTest.
 */
package com.evdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evdenia.base.ChildActivity;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.home.landing.DrawerMenuActivity;
import com.evdenia.home.landing.verticalmenu.MenuListFragment;
import com.evdenia.home.sections.SectionsFragment;
import com.evdenia.sections.imggallery.collections.grid.MediaGridFragment;
import com.evdenia.sections.quotes.list.QuotesListFragment;
import com.evdenia.widget.SplashActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ServerSocket;

/** The start: splash, configuration from the backend, the drawer home, a menu and its sections. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Binds any free port and closes the socket on return, so the URL points at a port where
     * nothing listens and connections are refused.
     */
    static String unreachableUrl() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/api/";
        }
    }

    static Fragment shownFragment(AppDriver app) {
        // The fragment in R.id.fragment_container of the current activity, null if none; the cast
        // requires a FragmentActivity.
        return ((FragmentActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void firstLaunchLoadsTheConfigurationAndOpensTheDrawerHome() throws IOException {
        // The backend sends Greetings first with display order 4, and Sunday Stories third with 0.
        String outOfOrder = AppDriver.backendWith("\"d\": 1, \"e\": 8,", "\"d\": 4, \"e\": 8,",
                "\"menu-greetings\", \"j\": 3,", "\"menu-greetings\", \"j\": 0,");
        // Launches against the edited data.
        AppDriver app = new AppDriver().start(outOfOrder);
        assertEquals(DrawerMenuActivity.class, app.current().getClass());
        assertTrue(shownFragment(app) instanceof MenuListFragment);
        java.util.List<String> menus = app.texts();
        // The >= 0 check matters because indexOf gives -1 for a missing text, which would pass the
        // < comparisons. The asserted order, with Greetings last, shows menus follow display
        // order, not the order the backend sent.
        assertTrue(menus.indexOf("Tools & Media") >= 0 && menus.indexOf("Tools & Media") < menus.indexOf("Wallpapers")
                && menus.indexOf("Wallpapers") < menus.indexOf("Greetings"));
        java.util.List<String> sections = app.tap("Greetings").texts();
        // Sunday Stories, order 0, must come before Sunday Quotes even though the backend sent it
        // third.
        assertTrue(sections.indexOf("Sunday Stories") >= 0 && sections.indexOf("Sunday Stories") < sections.indexOf("Sunday Quotes"));
    }

    @Test
    public void laterLaunchOpensHomeFromTheStoredConfigurationWithoutTheBackend() throws IOException {
        // The first launch stores the configuration.
        new AppDriver().start(AppDriver.backendUrl());
        // The second launch in the same test can reach no backend, so home must come from the
        // stored copy.
        AppDriver again = new AppDriver().start(unreachableUrl());
        assertEquals(DrawerMenuActivity.class, again.current().getClass());
        assertTrue(again.texts().contains("Greetings"));
    }

    @Test
    public void unreachableBackendOnFirstLaunchAsksToRestartAndOkCloses() throws IOException {
        AppDriver app = new AppDriver().start(unreachableUrl());
        // With nothing stored and no backend, the app stays on the splash and shows the restart
        // message.
        assertEquals(SplashActivity.class, app.current().getClass());
        String message = RuntimeEnvironment.getApplication().getString(R.string.error_check_internet_restart_app);
        assertTrue(app.texts().contains(message));
        app.tap("OK");
        // OK finishes the splash activity.
        assertTrue(app.current().isFinishing());
    }

    @Test
    public void drawerShowsTheAppHeaderAndItsItems() {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl());
        ((DrawerLayout) app.current().findViewById(R.id.drawer)).openDrawer(GravityCompat.START, false);
        app.settle();
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("Happy Sunday: Greetings, GIF Wishes, Text Quotes", "About Us")));
        Menu drawer = ((NavigationView) app.current().findViewById(R.id.navigationView)).getMenu();
        // About Us is shown, while the profile and pro-version links are hidden.
        assertTrue(drawer.findItem(R.id.aboutUsMenuBtn).isVisible());
        assertTrue(!drawer.findItem(R.id.myProfileBtn).isVisible());
        assertTrue(!drawer.findItem(R.id.proVersionLinkMenuBtn).isVisible());
    }

    @Test
    public void aMenuListsItsSectionsAndASectionOpensByItsType() {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl()).tap("Greetings");
        // Greetings has several sections, so it opens a ChildActivity listing them.
        assertEquals(ChildActivity.class, app.current().getClass());
        assertTrue(shownFragment(app) instanceof SectionsFragment);
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("Sunday Quotes", "Sunday Stories", "Greeting Cards")));
        app.tap("Sunday Quotes");
        // Each section opens the fragment of its type; quotes open the quotes list.
        assertTrue(shownFragment(app) instanceof QuotesListFragment);
    }

    @Test
    public void aOneItemMenuGoesStraightToItsSection() {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl()).tap("Wallpapers");
        // Wallpapers skips the sections list and opens its media grid directly.
        assertTrue(shownFragment(app) instanceof MediaGridFragment);
    }

    @Test
    public void aOneItemAppOpensItsFirstMenusSectionsInTheDrawerHome() throws IOException {
        // Changes "e" from 3 to 1, which the test name calls a one-item app.
        String oneItemApp = AppDriver.backendWith("\"d\": 1, \"e\": 3,", "\"d\": 1, \"e\": 1,");
        AppDriver app = new AppDriver().start(oneItemApp);
        assertEquals(DrawerMenuActivity.class, app.current().getClass());
        // Home then shows the first menu's sections instead of the menu list.
        assertTrue(shownFragment(app) instanceof SectionsFragment);
        assertTrue(app.texts().contains("Sunday Quotes"));
    }
}
