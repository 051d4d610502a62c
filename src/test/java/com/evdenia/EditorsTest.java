/*
 * Drives the app's editing screens end to end under Robolectric, finding everything by the text or
 * id a user would see. Each test starts an AppDriver on the backend URL, moves through the menus
 * by label, and uses the static helpers to search every open window, tap views, send touch
 * gestures and read pixels back. Results between screens are wired by hand: calledFrom marks the
 * top activity's caller, returnTo delivers the callee's result to that caller, and galleryReturns
 * hands back the PNG built by picture as if an outside gallery app had answered. setUpDevice runs
 * before each test so that camera and gallery intents resolve, and the MediaStoreBitmaps shadow
 * named in @Config makes MediaStore decode that picked file.
 */
package com.evdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdenia.features.bgeraser.CutOutActivity;
import com.evdenia.features.bgeraser.DrawView;
import com.evdenia.features.bgeraser.FreehandCropActivity;
import com.evdenia.features.branding.editor.AddBrandingActivity;
import com.evdenia.features.branding.profile.EditBrandingActivity;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.sections.collage.CollageEditorActivity;
import com.evdenia.sections.photoeditor.editor.PhotoEditorActivity;
import com.evdenia.sections.photoeditor.editor.TzPhotoEditorView;
import com.evdenia.sections.photoframe.PhotoFrameActivity;
import com.evdenia.sections.photoframe.TzPhotoFrameView;
import com.google.android.ads.CutOutRequest;
import com.evdenia.widget.ShareContentActivity;
import com.flask.colorpicker.ColorPickerView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ja.burhanrashid52.photoeditor.PhotoEditor;

/**
 * The photo editor, text editor, writing pad, photo frames, collage, background eraser, freehand
 * crop and branding, each from the app's own navigation on the stand-in backend's data. A tall
 * screen shows every section of a menu.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2000dp", shadows = EditorsTest.MediaStoreBitmaps.class)
public class EditorsTest {

    /** Robolectric's MediaStore hands out a blank bitmap; this one decodes the picture, as Android does. */
    @Implements(MediaStore.Images.Media.class)
    public static class MediaStoreBitmaps {
        /**
         * Opens the uri through the given resolver and decodes the whole stream into a bitmap. The
         * try-with-resources closes the stream even when decoding throws. BitmapFactory returns
         * null for data it cannot decode, so a caller then gets null rather than an exception.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** The camera permission granted (no storage permission: SDK 35 grants none), and a gallery and a camera app to pick from. */
    @Before
    public void setUpDevice() throws Exception {
        // Only CAMERA is granted, which the camera path of the Edit a Photo test needs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Registers two fake apps so that the app's chooser and capture intents find an activity
        // to resolve to.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        IntentFilter gallery = new IntentFilter(Intent.ACTION_GET_CONTENT);
        gallery.addCategory(Intent.CATEGORY_DEFAULT);
        gallery.addDataType("image/*");
        IntentFilter camera = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.addCategory(Intent.CATEGORY_DEFAULT);
        // Each row pairs a package name with the filter its activity answers, and the loop casts
        // both back out of the Object array.
        for (Object[] app : new Object[][]{{"com.example.gallery", gallery}, {"com.example.camera", camera}}) {
            // The activity class is the package name plus ".Main", for example
            // com.example.gallery.Main.
            ComponentName component = new ComponentName((String) app[0], app[0] + ".Main");
            // The component must already be known to the package manager before a filter can be
            // attached to it, so it is added first.
            pm.addActivityIfNotPresent(component);
            pm.addIntentFilterForActivity(component, (IntentFilter) app[1]);
        }
    }

    /**
     * WindowManagerGlobal lists root views in the order their windows were added. Reversing the
     * list puts the newest window first, so get(0) is the sheet or dialog opened last and loops
     * meet it before the screens underneath.
     */
    private static List<View> windows() {
        List<View> roots = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        Collections.reverse(roots);
        return roots;
    }

    /**
     * Depth-first search that returns the first view, parent before children, whose text equals
     * the given string exactly. A view that is not VISIBLE is dropped together with its whole
     * subtree. Buttons are TextViews, so button labels match too. contentEquals compares
     * characters only, so styled text still matches. Returns null when nothing matches.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean shows(String text) {
        // A window counts only while its root is shown, so a dismissed dialog whose view still
        // exists does not match.
        return windows().stream().anyMatch(root -> root.isShown() && find(root, text) != null);
    }

    /** Taps a text in the topmost window that shows it: dialogs, sheets, popup menus, lists. */
    private static void pick(AppDriver app, String text) {
        // Windows are tried newest first, so an "OK" in a dialog wins over an "OK" on the screen
        // below it.
        for (View root : windows()) {
            View view = root.isShown() ? find(root, text) : null;
            if (view == null) continue;
            // The matched label is often not clickable itself, so this climbs to the nearest
            // clickable ancestor.
            while (!view.isClickable() && view.getParent() instanceof View) {
                // An AdapterView row reports its clicks through onItemClick rather than onClick,
                // so when the climb reaches a list the row is clicked through the list, with its
                // position and item id.
                if (view.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                    app.settle();
                    return;
                }
                view = (View) view.getParent();
            }
            // Clicks the clickable ancestor, or the topmost ancestor when the climb ran out of
            // parents without finding one.
            view.performClick();
            app.settle();
            return;
        }
        // Reached only when no shown window holds the text, which fails the test and names the
        // missing label.
        throw new AssertionError("No window shows \"" + text + "\"");
    }

    private static void click(AppDriver app, int id) {
        // Looks only in the current activity, not in dialogs or sheets. A missing id gives null
        // here and the test fails with a NullPointerException.
        app.current().findViewById(id).performClick();
        app.settle();
    }

    private static void item(AppDriver app, int position) {
        // Uses the first shown RecyclerView of the current activity. The row must already be laid
        // out, because findViewHolderForAdapterPosition returns null for a row that is not.
        RecyclerView list = firstList(app.current().getWindow().getDecorView());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        app.settle();
    }

    private static RecyclerView firstList(View view) {
        // A RecyclerView that is not shown is passed over, but its children are still searched.
        if (view instanceof RecyclerView && view.isShown()) return (RecyclerView) view;
        // The instanceof check in the loop condition ends the loop at once for a plain view, which
        // then returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = firstList(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    private static ColorPickerView colorWheel(View view) {
        // Same depth-first search as firstList, but the colour picker is returned whether or not
        // it is shown.
        if (view instanceof ColorPickerView) return (ColorPickerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ColorPickerView wheel = colorWheel(((ViewGroup) view).getChildAt(i));
            if (wheel != null) return wheel;
        }
        return null;
    }

    /** The screen on top was started for a result by caller; its result goes back there. */
    private static Activity calledFrom(AppDriver app, Activity caller) {
        // Call this while the callee is on top. It sets the caller on the callee's shadow so that
        // getCallingActivity answers with it, and the callee is returned for a later returnTo.
        shadowOf(app.current()).setCallingActivity(caller.getComponentName());
        return app.current();
    }

    private static void returnTo(AppDriver app, Activity caller, Activity callee) {
        // The callee's launch intent is passed as the request so that Robolectric can match it to
        // the caller's startActivityForResult call and recover the request code. The result code
        // and data are whatever the callee set before it finished.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        app.settle();
    }

    /** The gallery app hands back a green picture with a black dot in its middle. */
    private static void galleryReturns(AppDriver app, Activity caller) throws Exception {
        // The data carries a file uri; the app reads the picture through its resolver, which the
        // MediaStore shadow above also uses.
        Intent data = new Intent().setData(Uri.fromFile(picture()));
        // The chooser or pick intent the app sent last is the request answered, and RESULT_OK
        // makes the caller handle the data.
        shadowOf(caller).receiveResult(app.lastExternalIntent(), Activity.RESULT_OK, data);
        app.settle();
    }

    private static File picture() throws Exception {
        // A 60 by 40 picture filled green, with an opaque black circle of radius 10 centred on
        // (30, 20); a default Paint fills in black. So pixel (5, 20) is green and (30, 20) is
        // black, and the eraser and crop tests check exactly these points.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        new Canvas(bitmap).drawCircle(30, 20, 10, new Paint());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 on PNG is lossless, so the two colours survive the file round trip
            // exactly. The same cache file is overwritten on each call.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A finger down at the first point, moved through the others and lifted at the last. */
    private static void touch(AppDriver app, View view, float[]... points) {
        // Every event shares the same down time, as one gesture needs. With two equal points this
        // is a tap: a DOWN then an UP with no MOVE. With a single point the one event is a DOWN
        // only, because the first check wins; the colour-wheel test relies on that.
        long start = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, points[i][0], points[i][1], 0));
        }
        app.settle();
    }

    private static void longPress(AppDriver app, View view) {
        long start = SystemClock.uptimeMillis();
        // Presses at the view's centre. Running the main looper one second ahead passes the
        // long-press timeout, so the long-click fires before the UP arrives.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        app.settle();
    }

    private static float[] at(float x, float y) {
        return new float[]{x, y};
    }

    private static AppDriver openCard() {
        // Goes Tools & Media, then Edit a Card, then taps the first card; the tests then expect
        // the photo editor to be the current screen.
        AppDriver app = new AppDriver().start(AppDriver.backendUrl()).tap("Tools & Media").tap("Edit a Card");
        item(app, 0);
        return app;
    }

    private static TzPhotoEditorView editorView(Activity editor) {
        return editor.findViewById(R.id.photoEditorView);
    }

    private static void tool(AppDriver app, String name) {
        // Opens the tools menu, then taps the entry by its label in whatever window shows it,
        // usually the popup menu.
        click(app, R.id.toolsActionMenu);
        pick(app, name);
    }

    private static void filters(AppDriver app, String name) {
        // Same as tool, but for the filters menu.
        click(app, R.id.filtersActionMenu);
        pick(app, name);
    }

    // Issue 8: photo editor, text editor and writing pad

    @Test
    public void editAPhotoTakesACameraPictureAndMakesItsCutOutTheBackground() throws Exception {
        // Opens the photo editor with no picture, as the next assert checks.
        AppDriver app = new AppDriver().start(AppDriver.backendUrl()).tap("Tools & Media").tap("Edit a Photo");
        Activity editor = app.current();
        assertNull(editorView(editor).getBitmap());
        pick(app, "Camera");
        // The capture intent names the uri the camera must write to; the test writes the picture
        // there itself.
        Uri output = app.lastExternalIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = editor.getContentResolver().openOutputStream(output); InputStream in = new FileInputStream(picture())) {
            in.transferTo(out);
        }
        // Data is null because a camera app told where to write returns no data, so the editor has
        // to read its own uri.
        shadowOf(editor).receiveResult(app.lastExternalIntent(), Activity.RESULT_OK, null);
        app.settle();
        // The editor sends the camera picture through the cut-out screen, which it opened for a
        // result.
        Activity cutOut = calledFrom(app, editor);
        assertTrue(cutOut instanceof CutOutActivity);
        app.tap("Done");
        returnTo(app, editor, cutOut);
        // The editor now holds the picked picture, which is 60 wide.
        assertEquals(60, editorView(editor).getBitmap().getWidth());
    }

    @Test
    public void brushShapesEraserAndEmojiDrawOnThePhotoWithUndoAndRedo() {
        AppDriver app = openCard();
        TzPhotoEditorView view = editorView(app.current());
        PhotoEditor editor = view.getTzPhotoEditor();
        tool(app, "Brush");
        // The brush sheet is the newest window, so its size bar and colours are read from it and
        // not from the screen below.
        View sheet = windows().get(0);
        ((SeekBar) sheet.findViewById(R.id.sbSize)).setProgress(12);
        ((RecyclerView) sheet.findViewById(R.id.rvColors)).findViewHolderForAdapterPosition(2).itemView.performClick();
        // The size of 12 and the third colour take effect only after OK.
        pick(app, "OK");
        assertEquals(12f, editor.getBrushSize(), 0f);
        assertNotEquals(Color.RED, editor.getBrushColor());
        tool(app, "Brush");
        // With the brush sheet open, the activity is recreated.
        app.recreate();
        // After recreation no shown window holds the size bar, so the sheet does not come back on
        // its own.
        assertTrue(windows().stream().noneMatch(root -> root.isShown() && root.findViewById(R.id.sbSize) != null));
        // Recreation builds a new activity, so the view and its PhotoEditor are looked up again.
        view = editorView(app.current());
        editor = view.getTzPhotoEditor();
        tool(app, "Brush");
        pick(app, "OK");
        assertTrue(editor.getBrushDrawableMode());
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // A three-point stroke across the middle of the editor, which leaves drawing in the
        // editor's cache.
        touch(app, view, at(x, y), at(x + 20, y + 20), at(x + 40, y + 10));
        assertFalse(editor.isCacheEmpty());

        tool(app, "Shapes");
        pick(app, "Oval or Circle");
        pick(app, "OK");
        // Choosing a shape keeps the editor in drawing mode.
        assertTrue(editor.getBrushDrawableMode());

        tool(app, "Emoji");
        // The emoji is placed as a text view, so shows can find it.
        pick(app, "🌻");
        assertTrue(shows("🌻"));
        // Undo removes the emoji and redo brings it back.
        click(app, R.id.btnUndo);
        assertFalse(shows("🌻"));
        click(app, R.id.btnRedo);
        assertTrue(shows("🌻"));

        tool(app, "Eraser");
        ((SeekBar) windows().get(0).findViewById(R.id.sbSize)).setProgress(5);
        pick(app, "OK");
        // A size-bar progress of 5 gives an eraser size of 10.
        assertEquals(10f, editor.getEraserSize(), 0f);
    }

    @Test
    public void textFromTheTextEditorIsAddedAndALongPressEditsIt() {
        AppDriver app = openCard();
        Activity editor = app.current();
        tool(app, "Text");
        // The Text tool opens the text editor for a result.
        Activity text = calledFrom(app, editor);
        ((EditText) text.findViewById(R.id.EditText_quoteText)).setText("Happy Sunday");
        click(app, R.id.Button_textColor);
        // The colour dialog is the newest window, and the wheel is found inside it.
        View wheel = colorWheel(windows().get(0));
        // A single point sends only a DOWN, at the wheel's centre, which the next asserts show
        // picks white.
        touch(app, wheel, at(wheel.getWidth() / 2f, wheel.getHeight() / 2f));
        pick(app, "ok");
        assertEquals(Color.WHITE, ((EditText) text.findViewById(R.id.EditText_quoteText)).getCurrentTextColor());
        app.tap("Done");
        returnTo(app, editor, text);
        assertTrue(shows("Happy Sunday"));

        // The placed text is searched for only inside the editor's own view.
        View placed = find(editorView(editor).getEditorView(), "Happy Sunday");
        assertEquals(Color.WHITE, ((TextView) placed).getCurrentTextColor());
        while (placed.getParent() != editorView(editor).getEditorView()) placed = (View) placed.getParent();
        longPress(app, placed);
        // The long press opens the text editor again, for a result, filled with the placed text.
        text = calledFrom(app, editor);
        assertEquals("Happy Sunday", ((EditText) text.findViewById(R.id.EditText_quoteText)).getText().toString());
        ((EditText) text.findViewById(R.id.EditText_quoteText)).setText("Blessed Sunday");
        app.tap("Bold").tap("Done");
        returnTo(app, editor, text);
        assertTrue(shows("Blessed Sunday"));
        // The edited text replaces the old one instead of being added next to it.
        assertFalse(shows("Happy Sunday"));
    }

    @Test
    public void writeACardMakesACardOfStyledTextAndSavesIt() {
        // The card writer starts from Greetings, not from Tools & Media.
        AppDriver app = new AppDriver().start(AppDriver.backendUrl()).tap("Greetings").tap("Write a Card");
        ((EditText) app.current().findViewById(R.id.EditText_quoteText)).setText("Happy Sunday");
        app.tap("Italic").tap("Font");
        pick(app, "serif");
        app.tap("Done");
        // Done hands the styled text to the photo editor as a picture.
        assertTrue(app.current() instanceof PhotoEditorActivity);
        assertNotNull(editorView(app.current()).getBitmap());
        click(app, R.id.fabSaveImage);
        // Saving is confirmed only by its toast.
        assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStickerFromTheBackendIsPlacedOnThePhoto() {
        AppDriver app = openCard();
        Activity editor = app.current();
        // Counts the editor's layers before, so that exactly one new layer can be checked for.
        int layers = editorView(editor).getEditorView().getChildCount();
        tool(app, "Stickers");
        Activity stickers = calledFrom(app, editor);
        // The stickers screen lists the two stickers the backend serves.
        assertEquals(2, firstList(stickers.getWindow().getDecorView()).getAdapter().getItemCount());
        item(app, 0);
        returnTo(app, editor, stickers);
        // The picked sticker comes back as exactly one new layer.
        assertEquals(layers + 1, editorView(editor).getEditorView().getChildCount());
    }

    @Test
    public void filterPanelsAskToSaveOrDiscardEditsThenChangeThePhoto() {
        AppDriver app = openCard();
        PhotoEditorActivity editor = (PhotoEditorActivity) app.current();
        tool(app, "Emoji");
        pick(app, "🌻");
        // With an emoji placed, opening a filter asks first what to do with the edits.
        filters(app, "Crop Masks");
        // Cancel leaves the edits in place and opens no panel.
        pick(app, "Cancel");
        assertTrue(shows("🌻"));
        filters(app, "Crop Masks");
        // Discard drops the emoji and goes on to the mask panel.
        pick(app, "Discard");
        assertFalse(shows("🌻"));
        pick(app, "Circle");
        assertTrue(editor.filterApplied);
        // The circle mask makes the picture's corner pixel (0, 0) fully transparent.
        assertEquals(0, Color.alpha(editorView(editor).getBitmap().getPixel(0, 0)));
        app.back();
        // Going back after the mask does not show the close-editor warning.
        assertFalse(shows(editor.getString(R.string.close_image_editor_warning_message)));

        filters(app, "Frame Borders");
        // Save keeps the edits, and the applied-filter flag is cleared until the next filter.
        pick(app, "Save");
        assertFalse(editor.filterApplied);
        pick(app, "Gold");
        assertTrue(editor.filterApplied);
    }

    @Test
    public void anImageFromTheGalleryGoesThroughTheCutOutOntoThePhoto() throws Exception {
        AppDriver app = openCard();
        Activity editor = app.current();
        click(app, R.id.btnAddYourImage);
        pick(app, "Gallery");
        galleryReturns(app, editor);
        Activity cutOut = calledFrom(app, editor);
        assertTrue(cutOut instanceof CutOutActivity);
        app.tap("Done");
        returnTo(app, editor, cutOut);
        assertFalse(editorView(editor).getTzPhotoEditor().isCacheEmpty());
    }

    @Test
    public void saveKeepsTheResultShareSendsItAndLeavingWithChangesAsks() {
        AppDriver app = openCard();
        PhotoEditorActivity editor = (PhotoEditorActivity) app.current();
        tool(app, "Emoji");
        pick(app, "🌻");
        app.back();
        // Going back with an unsaved emoji shows the close warning.
        assertTrue(shows(editor.getString(R.string.close_image_editor_warning_message)));
        pick(app, "Cancel");
        // Cancel keeps the editor open.
        assertFalse(editor.isFinishing());

        click(app, R.id.fabSaveImage);
        assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());
        // Saving leaves the editor holding its source bitmap.
        assertNotNull(editor.sourceBitmap);
        click(app, R.id.fabShareImage);
        assertTrue(app.current() instanceof ShareContentActivity);
        // Share opens the share screen and finishes the editor.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void writingPadDrawsWithItsBrushesAndSavesAndShares() {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl()).tap("Tools & Media").tap("Writing Pad").tap("Yellow Paper");
        Activity pad = app.current();
        // Draws a three-point stroke on the pad's canvas.
        touch(app, pad.findViewById(R.id.CanvasId), at(50, 50), at(90, 90), at(120, 80));
        // The pad's actions live in its options menu, so they are clicked through the shadow.
        shadowOf(pad).clickMenuItem(R.id.size_menu);
        app.settle();
        assertTrue(shows("Choose width"));
        shadowOf(pad).clickMenuItem(R.id.color_menu);
        app.settle();
        // Confirms the colour dialog with its "ok" label.
        pick(app, "ok");
        // Each remaining action is run in turn; nothing is asserted about them, so the test only
        // needs each one to run without throwing.
        for (int menu : new int[]{R.id.erase_menu, R.id.normal_brush_menu, R.id.fill_background_with_color, R.id.clear_all_menu}) {
            shadowOf(pad).clickMenuItem(menu);
            app.settle();
        }
        shadowOf(pad).clickMenuItem(R.id.save_menu);
        app.settle();
        // The save message goes on past its prefix, so it is matched by prefix and not by whole
        // text.
        assertTrue(windows().stream().anyMatch(root -> root.isShown() && collectStartsWith(root, "Saved to ")));
        shadowOf(pad).clickMenuItem(R.id.share_menu);
        app.settle();
        // The share goes out wrapped in a chooser, which carries the real send intent as
        // EXTRA_INTENT.
        Intent share = app.lastExternalIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * Unlike find, this ignores visibility and matches on a prefix of the text.
     */
    private static boolean collectStartsWith(View view, String prefix) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (collectStartsWith(((ViewGroup) view).getChildAt(i), prefix)) return true;
        }
        return false;
    }

    // Issue 9: photo frames, collage, background eraser, freehand crop and branding

    @Test
    public void photoFrameTakesABackgroundAndACutOutPhotoThenSavesIntoTheEditor() throws Exception {
        // The backgrounds are the gallery images the app has already shown.
        AppDriver app = new AppDriver().start(AppDriver.backendUrl()).tap("Greetings").tap("Greeting Cards").back().back()
                .tap("Tools & Media").tap("Photo Frames");
        // Opens the first frame.
        item(app, 0);
        Activity frame = app.current();
        click(app, R.id.changeBgImageBtn);
        // The background picker is opened for a result by the frame screen.
        Activity backgrounds = calledFrom(app, frame);
        item(app, 1);
        returnTo(app, frame, backgrounds);
        // Saving with no photo on the frame shows the missing-overlay error, which offers the
        // gallery.
        click(app, R.id.mImgSave);
        assertTrue(shows(frame.getString(R.string.msg_missing_overlay_error)));
        pick(app, "Gallery");
        galleryReturns(app, frame);
        Activity cutOut = calledFrom(app, frame);
        app.tap("Done");
        returnTo(app, frame, cutOut);
        // The cut-out photo comes back as exactly one overlay on the frame.
        assertEquals(1, ((TzPhotoFrameView) frame.findViewById(R.id.mPhotoFrameView)).getImageOverlayCount());
        app.back();
        // Back asks before leaving, and Cancel stays on the frame.
        pick(app, "Cancel");
        click(app, R.id.mImgSave);
        assertTrue(app.current() instanceof PhotoEditorActivity);
        // The editor receives the saved frame as a file path, and the file exists.
        assertTrue(new File(app.current().getIntent().getStringExtra("BUNDLE_KEY_URL")).exists());
    }

    @Test
    public void collageMakerPicksImagesDragsADividerAndSavesAndShares() throws Exception {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl()).tap("Tools & Media").tap("Collage Maker");
        Activity collage = app.current();
        // The cells of the layout are the children of the container's first child.
        ViewGroup cells = (ViewGroup) ((ViewGroup) collage.findViewById(R.id.FrameLayout_collageContainer)).getChildAt(0);
        app.tap("Save");
        // Saving before any image is picked only shows a toast.
        assertEquals(collage.getString(R.string.collage_no_images), ShadowToast.getTextOfLatestToast());
        View cell = cells.getChildAt(0);
        // Two equal points make a tap, which opens the picker for that cell.
        touch(app, cell, at(50, 50), at(50, 50));
        galleryReturns(app, collage);
        int width = cell.getWidth();
        // The drag starts 2 pixels inside the cell's right edge, where the divider is, and moves
        // 20 and then 40 pixels past it, which widens the cell.
        touch(app, cell, at(width - 2, 300), at(width + 20, 300), at(width + 40, 300));
        assertTrue(cell.getWidth() > width);
        app.tap("Save");
        assertEquals(collage.getString(R.string.collage_saved), ShadowToast.getTextOfLatestToast());
        app.tap("Share");
        assertTrue(app.current() instanceof ShareContentActivity);
    }

    @Test
    public void aCollageOpenedToSelectReturnsItsImageToTheEditor() throws Exception {
        AppDriver app = openCard();
        Activity editor = app.current();
        click(app, R.id.btnAddYourImage);
        pick(app, "Image Collage");
        Activity collage = calledFrom(app, editor);
        assertTrue(collage instanceof CollageEditorActivity);
        // Taps the second cell so that the collage gets an image.
        touch(app, ((ViewGroup) ((ViewGroup) collage.findViewById(R.id.FrameLayout_collageContainer)).getChildAt(0)).getChildAt(1), at(50, 50), at(50, 50));
        galleryReturns(app, collage);
        app.tap("Done");
        // Done puts the collage into the result under DATA before the result is delivered to the
        // editor.
        assertNotNull(shadowOf(collage).getResultIntent().getParcelableExtra("DATA"));
        returnTo(app, editor, collage);
        assertFalse(editorView(editor).getTzPhotoEditor().isCacheEmpty());
    }

    @Test
    public void backgroundEraserClearsByTapOrFingerAndReturnsATransparentPng() throws Exception {
        AppDriver app = openCard();
        Activity editor = app.current();
        click(app, R.id.btnAddYourImage);
        pick(app, "Gallery");
        galleryReturns(app, editor);
        Activity cutOut = calledFrom(app, editor);
        DrawView drawView = cutOut.findViewById(R.id.drawView);
        // Maps picture points to view points, as the asserts assume the picture fills the view's
        // width and is centred in height. For a 600 by 1000 view: scale is 10, top is (1000 - 400)
        // / 2 = 300, so picture point (5, 20) is at (50, 500).
        float scale = drawView.getWidth() / 60f, top = (drawView.getHeight() - 40 * scale) / 2;
        app.tap("Auto");
        // In Auto mode a tap on the green area at (5, 20) clears it, while the black dot at (30,
        // 20) stays.
        touch(app, drawView, at(5 * scale, top + 20 * scale), at(5 * scale, top + 20 * scale));
        assertEquals(0, Color.alpha(drawView.getCurrentBitmap().getPixel(5, 20)));
        assertEquals(Color.BLACK, drawView.getCurrentBitmap().getPixel(30, 20));
        app.tap("Reset");
        // Reset brings back the original green.
        assertEquals(Color.GREEN, drawView.getCurrentBitmap().getPixel(5, 20));
        app.tap("Zoom");
        // In Zoom mode a drag over the dot does not erase it.
        touch(app, drawView, at(30 * scale, top + 20 * scale), at(31 * scale, top + 20 * scale));
        assertEquals(Color.BLACK, drawView.getCurrentBitmap().getPixel(30, 20));
        app.tap("Manual");
        // In Manual mode a drag across the dot erases it.
        touch(app, drawView, at(30 * scale, top + 20 * scale), at(31 * scale, top + 20 * scale), at(32 * scale, top + 20 * scale));
        assertEquals(0, Color.alpha(drawView.getCurrentBitmap().getPixel(30, 20)));
        app.tap("Done");
        // The result is a PNG file whose uri CutOutRequest reads from the result intent. Decoding
        // it shows that the erased pixel kept its transparency.
        Bitmap result = BitmapFactory.decodeFile(CutOutRequest.getResultUri(shadowOf(cutOut).getResultIntent()).getPath());
        assertEquals(0, Color.alpha(result.getPixel(30, 20)));
    }

    @Test
    public void freehandCropMasksThePictureToTheTracedOutlineAndResetRestoresIt() throws Exception {
        // No screen of the app opens the freehand crop; it is opened directly.
        AppDriver app = new AppDriver().start(AppDriver.backendUrl());
        app.open(new Intent(app.current(), FreehandCropActivity.class));
        Activity crop = app.current();
        // Reset and rotate are clicked before any picture is loaded; nothing is asserted, so they
        // only need not to throw.
        click(app, R.id.LinearLayout_btnReset);
        click(app, R.id.LinearLayout_btnRotate);
        // The picture is delivered to the crop screen as a gallery result.
        galleryReturns(app, crop);
        View decor = crop.getWindow().getDecorView();
        ImageView image = crop.findViewById(R.id.ImageView_mainContainer);
        // The outline is traced on screen around the picture's points (10, 10) to (50, 35).
        float[] outline = {10, 10, 50, 10, 50, 35, 10, 35};
        // Takes the four corners from picture coordinates to the image view's content coordinates.
        image.getImageMatrix().mapPoints(outline);
        int[] origin = new int[2];
        // The touch goes to the decor view, so the corners are moved by the image's position on
        // screen and by its padding.
        image.getLocationOnScreen(origin);
        for (int i = 0; i < outline.length; i += 2) {
            outline[i] += origin[0] + image.getPaddingLeft();
            outline[i + 1] += origin[1] + image.getPaddingTop();
        }
        // The outline is traced as one gesture: DOWN at the first corner, MOVE through the next
        // two and UP at the last.
        touch(app, decor, at(outline[0], outline[1]), at(outline[2], outline[3]), at(outline[4], outline[5]), at(outline[6], outline[7]));
        // Outside the outline the picture is cut away; inside it stays.
        assertEquals(Color.TRANSPARENT, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(2, 2));
        // Inside the outline the green and the black dot are unchanged.
        assertEquals(Color.GREEN, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(15, 15));
        assertEquals(Color.BLACK, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(30, 20));
        click(app, R.id.LinearLayout_btnReset);
        // Reset brings back the uncropped picture, so the corner is green again.
        assertEquals(Color.GREEN, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(2, 2));
    }

    @Test
    public void addBrandingShowsTheDesignsAndAsksForMissingProfileDetails() {
        AppDriver app = openCard();
        click(app, R.id.btnBranding);
        // Business Templates opens the branding designs screen.
        pick(app, "Business Templates");
        assertTrue(app.current() instanceof AddBrandingActivity);
        // With no profile filled in yet, the design shows the brand-name hint.
        assertTrue(app.texts().contains(app.current().getString(R.string.branding_hint_brand_name)));
        Activity branding = app.current();
        click(app, R.id.fabDone);
        // Done with profile details missing shows a warning that leads to the settings.
        assertTrue(shows(app.current().getString(R.string.branding_warn_msg_to_provide_input)));
        pick(app, "Settings");
        Activity profile = app.current();
        assertTrue(profile instanceof EditBrandingActivity);
        assertTrue(app.texts().contains("Business Profile"));
        // What is filled in from the warning shows in the design on return.
        for (int id : new int[]{R.id.EditText_brandName, R.id.EditText_brandAddress, R.id.EditText_brandContactNumber,
                R.id.EditText_brandEmailId, R.id.EditText_brandWebsite, R.id.EditText_brandTwitterId}) {
            ((EditText) profile.findViewById(id)).setText("Lee Works");
        }
        // The profile is saved first, and the result reaches the designs only after going back.
        click(app, R.id.btnSaveBusinessProfile);
        app.back();
        returnTo(app, branding, profile);
        // The design now shows the saved brand name.
        assertTrue(app.texts().contains("Lee Works"));
    }

    @Test
    public void anEditedProfileShowsInTheDesignAndDoneBrandsThePhoto() throws Exception {
        AppDriver app = openCard();
        PhotoEditorActivity editor = (PhotoEditorActivity) app.current();
        click(app, R.id.btnBranding);
        pick(app, "Personal Templates");
        Activity branding = app.current();
        click(app, R.id.fabEditBrandProfile);
        Activity profile = app.current();
        TabLayout tabs = profile.findViewById(R.id.tabLayout);
        // Selecting the first tab and then the second switches the form to the personal profile.
        tabs.getTabAt(0).select();
        app.settle();
        tabs.getTabAt(1).select();
        app.settle();
        for (int id : new int[]{R.id.EditText_personalName, R.id.EditText_personalDesignation, R.id.EditText_personalContactNumber,
                R.id.EditText_personalEmailId, R.id.EditText_personalWebsite, R.id.EditText_personalTwitterId}) {
            ((EditText) profile.findViewById(id)).setText("Ann Lee");
        }
        click(app, R.id.ImageButton_editPersonalLogo);
        pick(app, "Gallery");
        // The logo is picked from the gallery as a result for the profile screen.
        galleryReturns(app, profile);
        click(app, R.id.btnSavePersonalProfile);
        assertEquals("Personal profile saved successfully.", ShadowToast.getTextOfLatestToast());
        app.back();
        returnTo(app, branding, profile);
        assertTrue(app.texts().contains("Ann Lee"));
        // Keeps the editor's current drawable so that a replaced one can be told apart.
        Object shown = editorView(editor).getSource().getDrawable();
        // The designs screen was recreated with the new profile.
        Activity designs = calledFrom(app, editor);
        click(app, R.id.fabDone);
        // Done writes the branded picture to a file whose path is in the result, and that file
        // exists.
        assertTrue(new File(shadowOf(designs).getResultIntent().getStringExtra("BUNDLE_KEY_URL")).exists());
        returnTo(app, editor, designs);
        // After the result arrives, the editor shows a different drawable.
        assertNotSame(shown, editorView(editor).getSource().getDrawable());
    }
}
