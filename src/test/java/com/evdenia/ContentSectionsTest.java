/*
 * Robolectric tests that start the app at its launcher against the test backend and reach the
 * quote, story, HTML page and static data sections by tapping visible texts. They check what a
 * user would see: list and detail texts, the clipboard, liked items, shared text and the HTML
 * given to web views. The static helpers act on AppDriver's current screen and each ends with
 * settle, so the next assertion sees any screen the step opened and any background work it
 * started. Each test builds its own AppDriver, whose start resets the process-wide singletons
 * first.
 */
package com.evdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evdenia.dtos.entity.StaticData;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.sections.htmlpage.details.HtmlPageDetailFragment;
import com.evdenia.sections.quotes.details.QuotesDetailFragment;
import com.evdenia.sections.staticdata.details.StaticDataDetailFragment;
import com.evdenia.sections.staticdata.list.StaticDataListAdapter;
import com.evdenia.sections.stories.details.StoriesDetailFragment;
import com.evdenia.sections.texteditor.TextEditorActivity;
import com.evdenia.widget.ShareContentActivity;
import com.google.android.ads.AppComponent;
import com.google.android.ads.SharePayload;
import com.google.android.material.navigation.NavigationView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Quotes, stories, HTML pages and static data, from the home screen on the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ContentSectionsTest {

    /**
     * The fragment now in the screen's fragment_container, used to check which detail view a tap
     * opened.
     */
    static Fragment shown(AppDriver app) {
        return ((FragmentActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Clicks by view id rather than by text, for icon buttons; settle then follows any screen the
     * click opened.
     */
    static AppDriver click(AppDriver app, int id) {
        app.current().findViewById(id).performClick();
        return app.settle();
    }

    static AppDriver menu(AppDriver app, int id) {
        // Goes through the Robolectric shadow, so an options-menu item is clicked without opening
        // the menu.
        shadowOf(app.current()).clickMenuItem(id);
        return app.settle();
    }

    static AppDriver search(AppDriver app, String query) {
        android.view.MenuItem item = ((Toolbar) app.current().findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        // The search view exists only once the action is expanded; submit true runs the query as
        // if the user pressed search.
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(query, true);
        return app.settle();
    }

    static AppDriver favourites(AppDriver app) {
        ((NavigationView) app.current().findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.myfavouriteBtn, 0);
        return app.settle();
    }

    /** The text the share screen hands to the system chooser. */
    static String sharedText(AppDriver app) {
        assertEquals(ShareContentActivity.class, app.current().getClass());
        // The share button sends a chooser outside the app, which settle records as the last
        // external intent instead of opening it.
        click(app, R.id.fabShare);
        Intent chooser = app.lastExternalIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent, whose EXTRA_TEXT is the shared text.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    static String webData(AppDriver app) {
        // The HTML passed to the WebView's last loadDataWithBaseURL call, so tests can check
        // content without reading rendered pixels.
        return shadowOf((WebView) app.current().findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
    }

    /** Back from a screen opened for a result, handing its result to the screen below (as Android does). */
    static AppDriver backWithResult(AppDriver app) {
        // The result code and data are read before back(), because afterwards current() is the
        // screen below.
        Activity done = app.current();
        int code = shadowOf(done).getResultCode();
        Intent data = shadowOf(done).getResultIntent();
        app.back();
        // The screen below receives the result here, with the finished screen's intent as the
        // request.
        shadowOf(app.current()).receiveResult(done.getIntent(), code, data);
        return app.settle();
    }

    static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first item of the primary clip is read; if nothing was copied, the clip is
        // missing and this fails.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void quoteListCopiesSharesLikesAndSearches() {
        // Each tap finds the view showing that text, scrolling lists if needed, and settles before
        // the next tap.
        AppDriver app = new AppDriver().start(AppDriver.backendUrl()).tap("Greetings").tap("Sunday Quotes");
        assertTrue(app.texts().containsAll(Arrays.asList("Sunday Quotes", "May your Sunday be as bright as your smile.", "Happy Sunday! Let today be a fresh start.")));
        click(app, R.id.copyBtn);
        assertTrue(clipboard().startsWith("May your Sunday be as bright as your smile."));
        click(app, R.id.addFavBtn);
        // The like is checked in the stored data, not only on screen.
        assertEquals(1, AppComponent.getInstance().getDataModule().getLikedQuotes(app.current()).size());
        click(app, R.id.shareAsImageBtn);
        // Share as image opens the text editor on its own rather than a share screen.
        assertEquals(TextEditorActivity.class, app.current().getClass());
        app.back();
        click(app, R.id.shareBtn);
        assertTrue(sharedText(app).startsWith("May your Sunday be as bright as your smile."));
        app.back();
        // The query filters the list: a matching quote shows and the first quote is gone.
        search(app, "coffee");
        assertTrue(app.texts().contains("Sundays are for slow mornings and warm coffee."));
        assertTrue(!app.texts().contains("May your Sunday be as bright as your smile."));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aOneQuoteSectionOpensTheQuoteToLikeCopyAndShareAsTextOrImage() {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl()).tap("Greetings").tap("Quote of the Day");
        assertTrue(shown(app) instanceof QuotesDetailFragment);
        // The detail shows the quote with a trailing newline, so the expected text includes it.
        assertTrue(app.texts().contains("Every Sunday is a gift: open it slowly.\n"));
        menu(app, R.id.action_like);
        assertEquals(1, AppComponent.getInstance().getDataModule().getLikedQuotes(app.current()).size());
        menu(app, R.id.action_copy);
        assertTrue(clipboard().startsWith("Every Sunday is a gift"));
        menu(app, R.id.action_share_as_text);
        assertTrue(sharedText(app).startsWith("Every Sunday is a gift: open it slowly."));
        app.back();
        menu(app, R.id.action_share_as_image);
        SharePayload image = app.current().getIntent().getParcelableExtra("PAYLOAD");
        assertEquals("image/*", image.getMimeType());
        assertTrue(image.getImageUrl().startsWith("content://"));
    }

    @Test
    public void likedQuotesOpenFromTheDrawerAndUnlikingRemovesOne() {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl()).tap("Greetings").tap("Sunday Quotes");
        // Likes the first quote, then goes back twice to the screen whose drawer opens the
        // favourites.
        click(app, R.id.addFavBtn).back().back();
        favourites(app);
        assertTrue(app.texts().containsAll(Arrays.asList("Liked Quotes", "May your Sunday be as bright as your smile.")));
        // On the liked list the same button unlikes, which empties the list and shows its empty
        // text.
        click(app, R.id.addFavBtn);
        assertTrue(app.texts().contains(app.current().getString(R.string.fav_quote_list_content_not_found)));
    }

    @Test
    public void storyDetailShowsItsFetchedContentAndLikedStoriesReloadAfterAnUnlike() {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl()).tap("Greetings").tap("Sunday Stories");
        assertTrue(app.texts().containsAll(Arrays.asList("The Sunday Picnic", "Grandma's Sunday Bread", "A Walk by the River")));
        app.tap("The Sunday Picnic");
        assertTrue(shown(app) instanceof StoriesDetailFragment);
        // The story body is checked in the HTML given to the WebView.
        assertTrue(webData(app).contains("The family packed a basket"));
        menu(app, R.id.menu_item_like);
        assertTrue(sharedText(menu(app, R.id.menu_item_share)).contains("The family packed a basket"));
        app.back().back().back().back();
        favourites(app).tap("The Sunday Picnic");
        menu(app, R.id.menu_item_like);
        // The unlike on the detail reaches the liked list only through the result passed back,
        // after which the list reloads empty.
        backWithResult(app);
        assertTrue(app.texts().contains(app.current().getString(R.string.fav_story_list_content_not_found)));
    }

    @Test
    public void htmlPageListOpensThePageAndALikeListsItInLikedPages() {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl()).tap("Greetings").tap("Sunday Pages");
        assertTrue(app.texts().containsAll(Arrays.asList("Sunday Brunch", "Sunday Games", "Sunday Prayer")));
        app.tap("Sunday Brunch");
        assertTrue(shown(app) instanceof HtmlPageDetailFragment);
        assertTrue(webData(app).contains("<li>Pancakes</li>"));
        menu(app, R.id.menu_item_like);
        assertTrue(sharedText(menu(app, R.id.menu_item_share)).contains("Pancakes"));
        app.back().back().back().back();
        favourites(app);
        assertTrue(app.texts().containsAll(Arrays.asList("Liked Pages", "Sunday Brunch")));
    }

    @Test
    public void aPageWithAnEmptyBodyClosesItsLoadingDialog() throws Exception {
        // The backend's Sunday Brunch body is replaced by an empty string, so that page loads with
        // nothing to show.
        String url = AppDriver.backendWith("<h2>Sunday Brunch</h2><ul><li>Pancakes</li><li>Omelette</li><li>Fruit salad</li></ul>", "");
        AppDriver app = new AppDriver().start(url).tap("Greetings").tap("Sunday Pages").tap("Sunday Brunch");
        assertTrue(shown(app) instanceof HtmlPageDetailFragment);
        // The loading dialog was created and must already be dismissed even though the body is
        // empty.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void staticDataPagesInEveryItemOnceSearchesAndLikesFromTheDetail() {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl()).tap("Tools & Media").tap("Sunday Hymns");
        SuperRecyclerView list = app.current().findViewById(R.id.RecyclerView_quotes);
        Set<Object> items = new HashSet<>();
        // Each scroll to the last row lets the list load its next page, and settle waits for it;
        // four rounds cover every page.
        for (int page = 0; page < 4; page++) {
            list.getRecyclerView().scrollToPosition(list.getAdapter().getItemCount() - 1);
            app.settle();
        }
        StaticDataListAdapter adapter = (StaticDataListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Only StaticData rows are counted; rows of other types are skipped.
            if (adapter.getItem(i) instanceof StaticData) {
                // Ids go into a set, so a row shown twice counts once; 23 distinct ids means every
                // item arrived.
                items.add(((StaticData) adapter.getItem(i)).getId());
            }
        }
        assertEquals(23, items.size());
        // The search narrows the list so the hymn's row can be tapped.
        search(app, "grace").tap("Amazing Grace");
        assertTrue(shown(app) instanceof StaticDataDetailFragment);
        // The field is looked for anywhere among the screen's texts.
        assertTrue(app.texts().toString().contains("SEASON : Lent"));
        click(app, R.id.addFavBtn);
        click(app, R.id.copyBtn);
        assertTrue(clipboard().contains("Lent"));
        assertTrue(sharedText(click(app, R.id.shareBtn)).contains("Amazing Grace"));
        app.back().back().back().back();
        favourites(app);
        assertTrue(app.texts().containsAll(Arrays.asList("Liked Sunday Hymns", "Amazing Grace")));
    }

    @Test
    public void offlineListsShowTheOfflineMessageAndTheirEmptyText() {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl()).tap("Greetings");
        // With no active network, the sections opened below treat the device as offline.
        shadowOf((ConnectivityManager) app.current().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (String section : new String[]{"Sunday Quotes", "Sunday Stories", "Sunday Pages"}) {
            app.tap(section);
            // Each section shows the offline toast and its error text instead of a list.
            assertEquals("Please check your internet connectivity and try again.", ShadowToast.getTextOfLatestToast());
            assertTrue(app.texts().contains(app.current().getString(R.string.something_went_wrong)));
            // The toast is cleared so the next section's toast is checked on its own.
            ShadowToast.reset();
            app.back();
        }
    }
}
