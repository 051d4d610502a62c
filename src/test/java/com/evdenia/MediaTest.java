/*
 * Robolectric UI tests that drive the app through AppDriver against the backend at
 * AppDriver.backendUrl(). Each test opens screens by tapping their visible texts. It then checks
 * the fragment or activity shown, the screen texts and the latest toast. It also checks what the
 * app stored or handed to the system: liked media, the default ringtone, download requests and
 * outgoing intents. The private helpers find views depth-first in the current window, tap
 * RecyclerView rows, read the ViewPager's live page and deliver activity results by hand; tapItem,
 * click and returnResult call settle so posted work runs before the next check.
 */
package com.evdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evdenia.happysundaygreetings.R;
import com.evdenia.sections.audio.SoundPlayerActivity;
import com.evdenia.sections.imggallery.collections.detailedlist.MediaDetailedListFragment;
import com.evdenia.sections.imggallery.collections.grid.FavMediaGridFragment;
import com.evdenia.sections.imggallery.collections.grid.MediaGridFragment;
import com.evdenia.sections.imggallery.collections.list.MediaListFragment;
import com.evdenia.sections.imggallery.details.gallery.ImageGalleryFragment;
import com.evdenia.sections.pdf.PdfReaderActivity;
import com.evdenia.sections.ringtone.RingtoneActivity;
import com.evdenia.sections.video.VideoPlayerActivity;
import com.evdenia.widget.ShareContentActivity;
import com.evdenia.widget.localgallery.LocalGalleryDetailActivity;
import com.evdenia.widget.localgallery.LocalGalleryGridActivity;
import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.ImagePuzzleFragment;
import com.google.android.ads.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Arrays;

/** Image sections, the gallery pager, liked images, puzzle, players, ringtone, PDF, share screen, local gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaTest {

    /**
     * The Robolectric application, used here for system services, string resources and the data
     * and storage module calls.
     */
    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Scrolls the screen's list until the text shows, then taps it. */
    private static void scrollTap(AppDriver app, String text) {
        // Takes the first RecyclerView in a depth-first walk of the window; find gives null when
        // the screen has none, so this needs a list on screen.
        RecyclerView list = find(app.current().getWindow().getDecorView(), RecyclerView.class);
        // Scrolls through positions 0, 1, 2 and so on, stopping as soon as the text is shown; for
        // a list of 12 items whose text never appears, it tries all 12 positions and then taps
        // anyway.
        for (int i = 0; !app.texts().contains(text) && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            app.settle();
        }
        app.tap(text);
    }

    private static void tapItem(AppDriver app, int position) {
        RecyclerView list = find(app.current().getWindow().getDecorView(), RecyclerView.class);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
        // position must already be on screen.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        app.settle();
    }

    private static void click(AppDriver app, View root, int id) {
        // The id must exist under root; the click runs at once, and settle then lets the work it
        // posted run.
        root.findViewById(id).performClick();
        app.settle();
    }

    /** The page the pager shows. */
    private static View page(AppDriver app) {
        ViewPager pager = app.current().findViewById(R.id.HackyViewPager_pager);
        // Relies on instantiateItem handing back the fragment already held for the current
        // position, so the live page's view is read rather than a new one; the cast requires a
        // fragment adapter.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Pre-order, depth-first: the view itself is checked before its children, and the first
        // match in child order wins; null if nothing matches.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Hands a finished screen's result to the screen that started it, as the system would. */
    private static void returnResult(AppDriver app, Activity from, Activity to) {
        // from.getIntent() identifies the request: Robolectric matches it against the intents `to`
        // started for a result to find the request code, then calls its onActivityResult with
        // from's result code and data.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        app.settle();
    }

    private static String toast() {
        // Text of the most recent toast, or null when none has been shown in this test.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void imageSectionsShowAsGridListOrDetailedListByLayout() {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl()).tap("Greetings").tap("Greeting Cards");
        assertTrue(StartTest.shownFragment(app) instanceof MediaGridFragment);
        ImageView first = app.current().findViewById(R.id.SquaredImageView_image);
        // The top-left pixel of the file the backend serves; a match below shows the grid cell
        // holds the served image and not a placeholder.
        int served = BitmapFactory.decodeFile("stubs/backend/files/sunday_1.png").getPixel(0, 0);
        assertEquals(served, ((BitmapDrawable) first.getDrawable()).getBitmap().getPixel(0, 0));
        // Back goes to the menu's sections, where another section of the same menu shows as a
        // list.
        app.back().tap("Card List");
        assertTrue(StartTest.shownFragment(app) instanceof MediaListFragment);
        assertTrue(app.texts().containsAll(Arrays.asList("Card 1", "Card 2", "Card 3")));
        // Two backs return to the drawer home; Photo Frames lies further down the Tools & Media
        // list, so scrollTap scrolls to it.
        app.back().back().tap("Tools & Media");
        scrollTap(app, "Photo Frames");
        assertTrue(StartTest.shownFragment(app) instanceof MediaDetailedListFragment);
    }

    @Test
    public void galleryPagerOpensAtTheTappedImageSwipesAndLikes() {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl()).tap("Wallpapers");
        // Opening the second image (position 1) must open the pager at that same index.
        tapItem(app, 1);
        assertTrue(StartTest.shownFragment(app) instanceof ImageGalleryFragment);
        ViewPager pager = app.current().findViewById(R.id.HackyViewPager_pager);
        assertEquals(1, pager.getCurrentItem());
        // Moves to the third image without animation before liking, so the like must apply to the
        // page shown, not the one opened.
        pager.setCurrentItem(2);
        app.settle();
        click(app, page(app), R.id.fabLikeImage);
        assertEquals("Added in your favourites.", toast());
        // Index 2 is the third wallpaper, so the first liked entry must have uuid wallpaper-3.
        assertEquals("wallpaper-3", AppComponent.getInstance().getDataModule().getLikedMediaFiles(context()).get(0).getUuid());
    }

    @Test
    public void likedImagesListAndReloadAfterAnUnlike() {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl()).tap("Wallpapers");
        tapItem(app, 0);
        click(app, page(app), R.id.fabLikeImage);
        // A fresh driver starts the app again, so the like must have been stored, not just held in
        // memory.
        app = new AppDriver().start(AppDriver.backendUrl());
        ((DrawerLayout) app.current().findViewById(R.id.drawer)).openDrawer(GravityCompat.START, false);
        app.settle().tap("My Favourites");
        assertTrue(StartTest.shownFragment(app) instanceof FavMediaGridFragment);
        assertEquals("Liked Images", app.texts().get(0));
        // Kept so the gallery's result can be handed back to it later.
        Activity liked = app.current();
        tapItem(app, 0);
        assertTrue(app.texts().contains("Sunday Wallpapers"));
        // This image is liked already, so this tap unlikes it.
        click(app, page(app), R.id.fabLikeImage);
        Activity gallery = app.current();
        app.back();
        // Back finishes the gallery, and its result reaches the liked list, which reloads with
        // nothing left and shows the not-found text.
        returnResult(app, gallery, liked);
        assertTrue(app.texts().contains(context().getString(R.string.fav_img_list_content_not_found)));
    }

    @Test
    public void puzzleItemOpensThePuzzleAndATileSlidesIntoTheGap() {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl()).tap("Tools & Media");
        scrollTap(app, "Picture Puzzle");
        app.tap("Puzzle 1");
        assertTrue(StartTest.shownFragment(app) instanceof ImagePuzzleFragment);
        GridLayout grid = app.current().findViewById(R.id.gridPuzzle);
        // The gap is the first cell without a drawable; with no empty cell the loop runs past the
        // last child and fails on a null child.
        int gap = 0;
        while (((ImageView) grid.getChildAt(gap)).getDrawable() != null) gap++;
        // Picks a neighbour in the same row of a three-column grid: the left cell unless the gap
        // is in column 0, else the right cell. For gap 4 that is cell 3; for gap 6 it is cell 7.
        grid.getChildAt(gap % 3 > 0 ? gap - 1 : gap + 1).performClick();
        assertTrue(app.settle().texts().contains("Moves: 1"));
    }

    @Test
    public void soundAndVideoPlayersPlayTheDownloadedFile() {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl()).tap("Tools & Media").tap("Sunday Songs").tap("Morning Chime");
        assertEquals(SoundPlayerActivity.class, app.current().getClass());
        // 00:00 is the elapsed time and 00:03 the file's length.
        assertTrue(app.texts().containsAll(Arrays.asList("Morning Chime", "00:00", "00:03")));
        click(app, app.current().getWindow().getDecorView(), R.id.fabPlayPause);
        // Once playback runs, the elapsed time has left 00:00.
        assertFalse(app.texts().contains("00:00"));
        // Two backs return to the Tools & Media list.
        app.back().back();
        scrollTap(app, "Videos");
        app.tap("Sunday Clip");
        assertEquals(VideoPlayerActivity.class, app.current().getClass());
        ShadowVideoView video = shadowOf((VideoView) app.current().findViewById(R.id.videoView));
        assertTrue(video.getVideoURIString().startsWith("content://"));
        // START means start() was called on the view.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void ringtoneIsSetOnceModifyingSystemSettingsIsAllowed() {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl()).tap("Tools & Media").tap("Ringtones").tap("Bell Ringtone");
        assertEquals(RingtoneActivity.class, app.current().getClass());
        AppOpsManager appOps = (AppOpsManager) context().getSystemService(Context.APP_OPS_SERVICE);
        // Denies the write-settings app-op, so tapping Ringtone must send the user to the system's
        // write-settings screen and leave the default ringtone unset.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), context().getPackageName(), AppOpsManager.MODE_ERRORED);
        app.tap("Ringtone");
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, app.lastExternalIntent().getAction());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(context(), RingtoneManager.TYPE_RINGTONE));
        // With the app-op allowed, the same tap must set the default ringtone.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), context().getPackageName(), AppOpsManager.MODE_ALLOWED);
        app.tap("Ringtone");
        assertEquals("Ringtone set successfully.", toast());
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(context(), RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void pdfReaderPagesAndReopensAtTheLastPage() {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl()).tap("Tools & Media").tap("Booklets").tap("Hymn Sheet");
        assertEquals(PdfReaderActivity.class, app.current().getClass());
        // The indicator reads current page / total pages.
        assertTrue(app.texts().contains("1/3"));
        click(app, app.current().getWindow().getDecorView(), R.id.btnNext);
        assertTrue(app.texts().contains("2/3"));
        // Reopening the same booklet starts at page 2, so the reader stored the last page shown.
        app.back().tap("Hymn Sheet");
        assertTrue(app.texts().contains("2/3"));
    }

    @Test
    public void aFailedDownloadShowsTheErrorMessage() {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl()).tap("Tools & Media").tap("Booklets");
        // The backend has no missing.pdf, so the download fails.
        Router.getInstance().openPdfReader((BaseActivity) app.current(), "missing.pdf", null, "Missing");
        app.settle();
        assertEquals(context().getString(R.string.something_went_wrong), toast());
        // The reader never opens for a failed download.
        assertFalse(app.current() instanceof PdfReaderActivity);
    }

    @Test
    public void sharedGifGoesToTheChosenAppTheDownloadsOrTheWallpaper() {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl()).tap("Greetings").tap("Greeting Cards");
        // Opens the fourth card, whose share must send a GIF.
        tapItem(app, 3);
        click(app, page(app), R.id.fabShareImage);
        assertEquals(ShareContentActivity.class, app.current().getClass());
        View screen = app.current().getWindow().getDecorView();
        click(app, screen, R.id.fabShare);
        // The outgoing intent wraps the send intent in EXTRA_INTENT, as a chooser does.
        Intent sent = app.lastExternalIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/gif", sent.getType());
        // The GIF goes out as a content URI.
        assertEquals("content", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        click(app, screen, R.id.fabSetAs);
        assertEquals(Intent.ACTION_ATTACH_DATA, ((Intent) app.lastExternalIntent().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        click(app, screen, R.id.fabDownload);
        DownloadManager downloads = (DownloadManager) context().getSystemService(Context.DOWNLOAD_SERVICE);
        // The first request queued with the download manager must fetch the GIF.
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString().endsWith("greeting.gif"));
    }

    @Test
    public void localGalleryOpensSharesAndDeletesAfterConfirmation() {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl()).tap("Tools & Media");
        // A 40x30 all-red image, saved through the app's media utils so the local gallery has one
        // item; the done callback is ignored, and settle lets the save finish.
        Bitmap saved = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        saved.eraseColor(Color.RED);
        AppComponent.getInstance().getStorageModule().getMediaUtils().saveImage(app.current(), "card.png", saved, null, uri -> { });
        app.settle();
        scrollTap(app, "Your Creations");
        assertEquals(LocalGalleryGridActivity.class, app.current().getClass());
        Activity grid = app.current();
        tapItem(app, 0);
        assertEquals(LocalGalleryDetailActivity.class, app.current().getClass());
        click(app, page(app), R.id.fabShareImage);
        assertEquals(ShareContentActivity.class, app.current().getClass());
        // Back from the share screen returns to the detail screen.
        app.back();
        Activity detail = app.current();
        click(app, page(app), R.id.fabDeleteImage);
        // Confirms the delete dialog.
        app.tap("Delete");
        // The detail screen's result reaches the grid, which reloads and shows the empty-gallery
        // text.
        returnResult(app, detail, grid);
        assertTrue(app.texts().contains(context().getString(R.string.localgallery_content_not_found)));
        // The saved image is gone from storage too, not only from the grid.
        assertEquals(0, AppComponent.getInstance().getStorageModule().getMediaUtils().listScreenshots(context()).size());
    }
}
