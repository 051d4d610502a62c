/*
 * Checks the data layer's rules through the real data, network and storage modules of AppComponent
 * against AppDriver's backend: what the first load stores, which section flags a later sync
 * raises, that likes survive a refetch, and which error code a failed request reports. A test
 * switches the backend or the network by saving a new API_BASE_URL or by changing the shadow
 * ConnectivityManager, and then settles so that async work finishes before it reads the data.
 */
package com.evdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.evdenia.dtos.entity.AppContentsTimestampFlag;
import com.evdenia.dtos.entity.AppTimestamp;
import com.evdenia.dtos.entity.Menu;
import com.evdenia.dtos.entity.Quote;
import com.evdenia.services.data.DataModule;
import com.evdenia.utils.ErrorCodes;
import com.google.android.ads.AppComponent;
import com.google.android.ads.CheckForMobileAppUpdateTask;
import com.google.android.ads.DataCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The data layer's rules through the real modules against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * Indexes the flags by section uuid so a test can look up one section; if a uuid appears
     * twice, the last flag wins.
     */
    private static Map<String, AppContentsTimestampFlag> flags(AppTimestamp timestamp) {
        Map<String, AppContentsTimestampFlag> map = new HashMap<>();
        for (AppContentsTimestampFlag flag : timestamp.getContentsUpdateFlags()) {
            map.put(flag.getSectionUuid(), flag);
        }
        return map;
    }

    @Test
    public void firstLoadStoresTheAppAndItsTimestampsWithNothingPending() {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl());
        DataModule data = AppComponent.getInstance().getDataModule();
        assertEquals("Happy Sunday Greetings", data.getApp(app.current()).getTitle());
        AppTimestamp timestamp = data.getAppTimestamp(app.current());
        assertEquals(Long.valueOf(1733000000000L), timestamp.getAppLastUpdatedOn());
        // The first load stores the timestamps it fetched with no section marked as pending.
        assertFalse(flags(timestamp).get("sec-quotes").getUpdateAvailable());
    }

    @Test
    public void laterSyncFlagsOnlyTheSectionsWhoseTimestampsChanged() throws Exception {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl());
        Activity activity = app.current();
        // Points the app at a backend where only the sec-quotes entry carries the later number
        // 1734000000000 in place of 1733000000000, so only that section's timestamp differs.
        AppComponent.getInstance().getStorageModule().saveString(activity, "API_BASE_URL", AppDriver.backendWith("{\"a\": \"sec-quotes\", \"b\": 1733000000000", "{\"a\": \"sec-quotes\", \"b\": 1734000000000"));
        // The update task runs asynchronously; the settle that follows lets it finish before the
        // flags are read.
        new CheckForMobileAppUpdateTask(activity).execute();
        app.settle();
        Map<String, AppContentsTimestampFlag> flags = flags(AppComponent.getInstance().getDataModule().getAppTimestamp(activity));
        assertTrue(flags.get("sec-quotes").getUpdateAvailable());
        assertFalse(flags.get("sec-stories").getUpdateAvailable());

        // A pending flag survives the next sync; two sections' flags set in a row both stay.
        new CheckForMobileAppUpdateTask(activity).execute();
        app.settle();
        DataModule data = AppComponent.getInstance().getDataModule();
        assertTrue(flags(data.getAppTimestamp(activity)).get("sec-quotes").getUpdateAvailable());
        // Two updates in a row touch different sections; the checks below show that neither write
        // overwrites the other.
        data.setAppContentsTimestampFlagStatus(activity, "sec-stories", true);
        data.setAppContentsTimestampFlagStatus(activity, "sec-quotes", false);
        app.settle();
        flags = flags(data.getAppTimestamp(activity));
        assertFalse(flags.get("sec-quotes").getUpdateAvailable());
        assertTrue(flags.get("sec-stories").getUpdateAvailable());
    }

    @Test
    public void likesAreStoredAndKeptWhenTheItemsAreFetchedAgain() {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl()).tap("Greetings").tap("Sunday Quotes");
        Context context = app.current();
        DataModule data = AppComponent.getInstance().getDataModule();
        Quote quote = data.getQuotesBySectionId(context, "sec-quotes").get(0);
        quote.setLiked(true);
        // The update is asynchronous, so settle lets it be saved before the refetch.
        data.updateQuoteAsync(context, quote);
        app.settle();
        // Fetches the section's quotes from the network again; the callback is empty because only
        // the stored like is checked afterwards.
        AppComponent.getInstance().getNetworkModule().getQuotes("sec-quotes", context, new DataCallback<Quote>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onResult(boolean success, List<Quote> list, String message, ErrorCodes errorCode) {
            }
        });
        app.settle();
        List<Quote> liked = data.getLikedQuotes(context);
        assertEquals(1, liked.size());
        assertEquals(quote.getUuid(), liked.get(0).getUuid());
    }

    @Test
    public void failuresReportOfflineOrServerErrorAsTheCodeDoes() throws Exception {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl());
        Context context = app.current();
        // A one-element array lets the anonymous callback write the code that the test then reads.
        ErrorCodes[] codes = new ErrorCodes[1];
        DataCallback<Menu> callback = new DataCallback<Menu>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onResult(boolean success, List<Menu> list, String message, ErrorCodes errorCode) {
                codes[0] = success ? ErrorCodes.SUCCESS : errorCode;
            }
        };
        // A reachable network with an unreachable server is reported as SERVER_ERROR once the
        // request has settled.
        AppComponent.getInstance().getStorageModule().saveString(context, "API_BASE_URL", StartTest.unreachableUrl());
        AppComponent.getInstance().getNetworkModule().getMenus(context, callback);
        app.settle();
        assertEquals(ErrorCodes.SERVER_ERROR, codes[0]);

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, INTERNET_OFFLINE is checked without a settle, so it must be
        // reported while getMenus is still running.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppComponent.getInstance().getNetworkModule().getMenus(context, callback);
        assertEquals(ErrorCodes.INTERNET_OFFLINE, codes[0]);
    }
}
