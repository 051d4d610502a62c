/*
 * Robolectric tests of the app's ads module, reached through AppComponent and cast to
 * AdmobAdsModule. They check SDK start-up and child-directed settings, the one empty banner per
 * screen, the native ad row in lists, and when interstitials load and show.
 * MobileAds.fillLoadsForTest(FILL) makes later loads fill with FILL; without it the tests expect
 * loads to come back empty. recordShow swaps an interstitial's content callback to record its
 * dismissal, and swipe settles a ViewPager page change.
 */
package com.evdenia.services.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.evdenia.AppDriver;
import com.evdenia.dtos.entity.App;
import com.evdenia.happysundaygreetings.R;
import com.google.android.ads.AppComponent;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Ads on the SDK stand-in: start, banners, native rows in lists, interstitials. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Fixed texts the ad row must show; the list test matches them exactly.
     */
    private static final NativeAd FILL = new NativeAd() {
        @Override public String getHeadline() { return "Ad headline"; }
        @Override public String getBody() { return "Ad body"; }
        @Override public String getCallToAction() { return "Install"; }
    };

    @After
    public void noFill() {
        MobileAds.fillLoadsForTest(null);
    }

    private static AdmobAdsModule ads() {
        return (AdmobAdsModule) AppComponent.getInstance().getAdsModule();
    }

    private static InterstitialAd heldAd() {
        // The interstitial the module holds, or null when none is loaded.
        return AdmobAdsModule.getInterstitialAd(ads());
    }

    /** Replaces the ad's content callback with one that records that the ad was shown and closed. */
    private static boolean[] recordShow(InterstitialAd ad) {
        // A one-element array lets the anonymous callback set a flag the caller can read.
        boolean[] shown = {false};
        // Replaces the module's callback for this ad, so any handling it did on dismissal no
        // longer runs for it; the flag is set on dismissal, which follows a show.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                shown[0] = true;
            }
        });
        return shown;
    }

    private static Object sdkSetting(String name) throws ReflectiveOperationException {
        // Reads a private field of the SDK's current RequestConfiguration; the name must match the
        // field exactly.
        java.lang.reflect.Field field = RequestConfiguration.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(MobileAds.getRequestConfiguration());
    }

    private static void collectAdViews(View view, List<View> found) {
        // The walk continues into an AdView's own children, so nested banners are counted too.
        if (view instanceof AdView) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectAdViews(((ViewGroup) view).getChildAt(i), found);
        }
    }

    private static void assertOneEmptyBanner(AppDriver app) {
        List<View> banners = new ArrayList<>();
        collectAdViews(app.current().getWindow().getDecorView(), banners);
        assertEquals(1, banners.size());
        assertEquals(R.id.LinearLayout_adViewContainer, ((View) banners.get(0).getParent()).getId());
        // Height 0 is what a banner with no fill gets in the layout.
        assertEquals(0, banners.get(0).getHeight());
    }

    /** A swipe to the page that settles, as a finger's fling ends. */
    private static void swipe(AppDriver app, ViewPager pager, int page) {
        // Starts a smooth scroll to the page.
        pager.setCurrentItem(page, true);
        app.settle();
        // Once settle has let the scroll's time pass, the first call brings the scroller to its
        // end. The second finds it finished and completes the scroll, so listeners see the pager
        // go idle as after a fling.
        pager.computeScroll();
        pager.computeScroll();
        app.settle();
    }

    @Test
    public void adsStartWithTheAppAndAreChildDirectedForAKidsApp() throws Exception {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl());
        assertTrue(ads().sdkInitialized);
        // The backend's configuration has no KIDS tag, so the first launch is not child-directed.
        assertFalse(ads().childDirected);
        // The app's configuration gets the KIDS tag; the next launch reads it from the store.
        App stored = AppComponent.getInstance().getDataModule().getApp(app.current());
        stored.setTags(Arrays.asList("KIDS"));
        // Saved through the data module; settle lets the async insert finish before the relaunch.
        AppComponent.getInstance().getDataModule().insertAppAsync(app.current(), stored, done -> { });
        app.settle();
        String unreachable;
        try (ServerSocket socket = new ServerSocket(0)) {
            unreachable = "http://127.0.0.1:" + socket.getLocalPort() + "/api/";
        }
        // Nothing answers this URL, so the launch reads the stored configuration carrying KIDS.
        app = new AppDriver().start(unreachable);
        assertTrue(ads().sdkInitialized && ads().childDirected);
        assertEquals(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE, sdkSetting("tagForChildDirectedTreatment"));
        // Child-directed treatment and a G rating are set on the SDK's request configuration.
        assertEquals(RequestConfiguration.MAX_AD_CONTENT_RATING_G, sdkSetting("maxAdContentRating"));
        // A kids configuration turns interstitials off.
        assertFalse(ads().isInterstitialEnabled((com.google.android.ads.BaseActivity) app.current()));
    }

    @Test
    public void screensWithAnAdContainerGetABannerThatStaysEmptyWithoutFill() {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl());
        assertOneEmptyBanner(app);
        app.tap("Greetings");
        assertOneEmptyBanner(app);
        assertTrue(app.texts().contains("Sunday Quotes"));
    }

    @Test
    public void listsShowOnlyTheirItemsWithoutFillAndAnAdRowWhenFilled() {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl()).tap("Tools & Media").tap("Contacts");
        // Without fill the screen holds exactly the title and three contacts, with no ad row.
        assertEquals(Arrays.asList("Contacts", "Parish Office", "Choir", "Youth Group"), app.texts());
        MobileAds.fillLoadsForTest(FILL);
        // A fresh start makes the list load its ad again, now with fill.
        app = new AppDriver().start(AppDriver.backendUrl()).tap("Tools & Media").tap("Contacts");
        // The title, the three contacts (in the stored copy's order), then the ad row.
        List<String> filled = app.texts();
        // Index 4 skips the title and the three contacts; the row adds an "Ad" label to FILL's
        // texts.
        assertEquals(Arrays.asList("Ad", "Ad headline", "Ad body", "Install"), filled.subList(4, filled.size()));
    }

    @Test
    public void anExitShowsALoadedInterstitialAndWithoutOneTheScreenGoesOn() {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl()).tap("Greetings").tap("Sunday Pages");
        // Without fill, leaving the page loads nothing and the list stays on screen.
        app.tap("Sunday Brunch").back().settle();
        assertNull(heldAd());
        assertTrue(app.texts().contains("Sunday Brunch"));
        MobileAds.fillLoadsForTest(FILL);
        // With fill, this exit leaves a loaded interstitial held.
        app.tap("Sunday Brunch").back().settle();
        InterstitialAd loaded = heldAd();
        assertNotNull(loaded);
        // Shown at this exit; its dismissal loads the next one.
        app.tap("Sunday Brunch").back().settle();
        assertTrue(ads().interstitialLoaded);
        // A different instance shows the next ad was loaded after the first one's dismissal.
        assertNotSame(loaded, heldAd());
        boolean[] shown = recordShow(heldAd());
        // The next exit shows the ad; the flag is set when it is dismissed.
        app.tap("Sunday Brunch").back().settle();
        assertTrue(shown[0]);
    }

    @Test
    public void aGalleryShowsAnInterstitialAfterMoreThan15SwipesOnlyWhenThePreferenceAllows() {
        MobileAds.fillLoadsForTest(FILL);
        AppDriver app = new AppDriver().start(AppDriver.backendUrl()).tap("Wallpapers");
        ((SuperRecyclerView) app.current().findViewById(R.id.recyclerView)).getRecyclerView().getChildAt(0).performClick();
        app.settle();
        ViewPager pager = app.current().findViewById(R.id.HackyViewPager_pager);
        // Fill was set before launch, so an interstitial is held once the gallery opens.
        boolean[] shown = recordShow(heldAd());
        for (int i = 1; i <= 15; i++) {
            // Swipes alternate 1, 0, 1, ..., ending on page 1 after the 15th.
            swipe(app, pager, i % 2);
        }
        assertFalse(shown[0]);
        swipe(app, pager, 0);
        // The 16th swipe shows the ad, so it takes more than 15 swipes.
        assertTrue(shown[0]);
        shown[0] = false;
        // The preference is stored as the string "false".
        AppComponent.getInstance().getStorageModule().saveString(app.current(), "PREFKEY_ENABLE_INTERSTITIAL_ADS", "false");
        app.back().settle();
        // With the preference off, leaving the gallery shows no ad.
        assertFalse(shown[0]);
    }
}
