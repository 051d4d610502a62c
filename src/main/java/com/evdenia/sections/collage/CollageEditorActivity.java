/*
 * Builds a collage by swapping one of three layout views into a container, reapplying the pictures
 * already chosen each time. A tap on a cell records that cell in pickingCell and opens a content
 * chooser for images; the result callback stores the Uri in the images map and sets it on the
 * current view. The menu offers done in select mode, otherwise save and share; all three render
 * through ImageUtil, whose answer comes back in onSaveAttempted for the cache and onSaveResult for
 * the gallery.
 */
package com.evdenia.sections.collage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.evdenia.happysundaygreetings.R;
import com.evdenia.sections.collage.lib.util.ImageUtil;
import com.evdenia.sections.collage.lib.views.AbstractCollageView;
import com.evdenia.sections.collage.lib.views.CollageView4Image2;
import com.evdenia.sections.collage.lib.views.CollageView4Image3;
import com.evdenia.sections.collage.lib.views.CollageView4Image4;
import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.SharePayload;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes a four-picture collage: three layouts with draggable dividers, borders on or off, a tap
 * on a cell picks its picture. It saves to the gallery or shares; opened with SELECT_COLLAGE it
 * returns the collage's Uri under "DATA" instead.
 */
public class CollageEditorActivity extends BaseActivity implements ImageUtil.SaveListener {
    /**
     * Distinct ids from Menu.FIRST on, so onOptionsItemSelected can tell its own items apart and
     * pass any other item to super.
     */
    private static final int MENU_DONE = Menu.FIRST;
    private static final int MENU_SAVE = Menu.FIRST + 1;
    private static final int MENU_SHARE = Menu.FIRST + 2;
    private FrameLayout container;
    /**
     * The view showLayout added last; set in onCreate, so it is not null once the activity is
     * created.
     */
    private AbstractCollageView collageView;
    /** The pictures picked so far, by cell; kept when the layout changes. */
    private final Map<Integer, Uri> images = new HashMap<>();
    /**
     * Each new layout is built with this value, so switching layouts keeps the user's border
     * choice.
     */
    private boolean bordered = true;
    /**
     * Read once from the intent; it decides which menu items appear and what onSaveAttempted does
     * with the Uri.
     */
    private boolean selectCollage;
    /**
     * Stays -1 until the first cell tap; a picker result arriving while it is negative is ignored.
     */
    private int pickingCell = -1;

    @Override
    public String getScreenTitle() {
        return getString(R.string.collage_title);
    }

    @Override
    public int getLayoutResId() {
        return R.id.LinearLayout_adViewContainer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_editor);
        // False when the extra is absent, which gives the save and share mode.
        selectCollage = getIntent().getBooleanExtra("SELECT_COLLAGE", false);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setupActionBar();
        container = findViewById(R.id.FrameLayout_collageContainer);
        findViewById(R.id.Button_collageLayout1).setOnClickListener(v -> showLayout(0));
        findViewById(R.id.Button_collageLayout2).setOnClickListener(v -> showLayout(1));
        findViewById(R.id.Button_collageLayout3).setOnClickListener(v -> showLayout(2));
        CheckBox borders = findViewById(R.id.CheckBox_collageBorders);
        borders.setChecked(bordered);
        borders.setOnCheckedChangeListener((box, checked) -> {
            // Updates both the field, for layouts built later, and the view on screen now.
            bordered = checked;
            collageView.setBordered(checked);
        });
        setResultCallback(result -> {
            Uri uri = result.getData() != null ? result.getData().getData() : null;
            // A cancelled pick, a missing Uri or no recorded cell leaves the picture as it was;
            // pickingCell is not reset, so it keeps the last tapped index.
            if (result.getResultCode() == Activity.RESULT_OK && uri != null && pickingCell >= 0) {
                images.put(pickingCell, uri);
                collageView.setImage(pickingCell, uri);
            }
        });
        // Called last, after the container lookup and the callbacks, because showLayout needs the
        // container and sets collageView.
        showLayout(0);
    }

    /**
     * Type 0 builds CollageView4Image2, 1 builds CollageView4Image3, and any other value
     * CollageView4Image4; a fresh view is built on every call.
     */
    private void showLayout(int type) {
        AbstractCollageView view;
        if (type == 0) {
            view = new CollageView4Image2(this, null, 0, 0, bordered, null);
        } else if (type == 1) {
            view = new CollageView4Image3(this, null, 0, 0, bordered, null);
        } else {
            view = new CollageView4Image4(this, null, 0, 0, bordered, null);
        }
        view.setOnImageClick(index -> {
            pickImage(index);
            // The click callback is a Kotlin function type, so the Java lambda has to return Unit.
            return kotlin.Unit.INSTANCE;
        });
        // Reapplies every picture by its cell index: after filling cells 0 and 2 and then
        // switching layout, both pictures appear in the new layout.
        for (Map.Entry<Integer, Uri> image : images.entrySet()) {
            view.setImage(image.getKey(), image.getValue());
        }
        // The old view is removed first so only one collage fills the container.
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Assigned last so collageView always names the view on screen, which the border box and
        // menu actions rely on.
        collageView = view;
    }

    private void pickImage(int index) {
        // Recorded before launching because the result callback reads it to decide which cell
        // receives the picture.
        pickingCell = index;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        resultLauncher.launch(Intent.createChooser(intent, getString(R.string.collage_pick_image)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (selectCollage) {
            menu.add(Menu.NONE, MENU_DONE, Menu.NONE, R.string.collage_done).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            menu.add(Menu.NONE, MENU_SAVE, Menu.NONE, R.string.collage_save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, R.string.collage_share).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id != MENU_DONE && id != MENU_SAVE && id != MENU_SHARE) {
            return super.onOptionsItemSelected(item);
        }
        // Refuses until the view is inflated and at least one picture is picked; a single picture
        // is enough.
        if (!collageView.getLayoutInflated() || images.isEmpty()) {
            showMessage(getString(R.string.collage_no_images));
        } else if (id == MENU_SAVE) {
            // Only save goes to the gallery and answers in onSaveResult; done and share both go to
            // the cache and answer in onSaveAttempted.
            ImageUtil.saveToGallery(collageView, this, this);
        } else {
            ImageUtil.saveForSharing(collageView, this, this);
        }
        return true;
    }

    @Override
    public void onSaveAttempted(Uri uri) {
        // A null Uri means the cache write failed.
        if (uri == null) {
            showMessage(getString(R.string.something_went_wrong));
        } else if (selectCollage) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("DATA", uri));
            finish();
        } else {
            AppComponent.getInstance().getStorageModule().shareContent(this,
                    new SharePayload("Share via:", null, null, uri.toString(), "image/*", null, null));
        }
    }

    @Override
    public void onSaveResult(boolean success, Uri uri) {
        // Only a message is shown; the gallery Uri is not used here.
        showMessage(getString(success ? R.string.collage_saved : R.string.something_went_wrong));
    }
}
