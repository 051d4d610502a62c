/*
 * Takes an image Uri from the intent, lets DrawView erase parts of it, and hands the edited image
 * back to the caller. onCreate wires the mode buttons and brush seek bar to DrawView. It then
 * decodes the source through AsyncTaskRunner, scaled so its longer side is at most MAX_SIZE, and
 * passes it to DrawView. The decoded bitmap is kept in original so Reload can start over, because
 * DrawView edits only its own copy. Done writes DrawView's current bitmap as a PNG to the cache
 * directory and returns its file Uri as EXTRA_RESULT with RESULT_OK.
 */
package com.evdenia.features.bgeraser;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.evdenia.happysundaygreetings.R;
import com.google.android.ads.AppComponent;
import com.google.android.ads.AsyncTaskRunner;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.CutOutRequest;
import com.google.android.ads.ItemSelectedListener;

import java.io.File;
import java.io.InputStream;

/**
 * Background eraser: the image from CutOutRequest is erased by hand or by tapping a colour area,
 * with zoom in between; Done returns the Uri of the result as a transparent PNG.
 */
public class CutOutActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "CutOutActivity";
    /** Images are worked on at most this size on their longer side. */
    private static final int MAX_SIZE = 1600;
    Toolbar toolbar;
    DrawView drawView;
    FrameLayout drawViewLayout;
    SeekBar strokeBar;
    GestureFrameLayout gestureView;
    FrameLayout loadingModal;
    LinearLayout manualClearSettingsLayout;
    LinearLayout btnAutoClear;
    LinearLayout btnManualClear;
    LinearLayout btnZoom;
    LinearLayout btnReload;
    Button btnCloseBrushSizePanel;
    LinearLayout btnFilters;
    /**
     * The decoded source before any erasing, null until decoding finishes. DrawView copies it on
     * every setBitmap, so erasing never changes it.
     */
    private Bitmap original;

    @Override
    public String getScreenTitle() {
        return getString(R.string.cut_out_title);
    }

    @Override
    public int getLayoutResId() {
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_out);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        setupActionBar();
        for (View v : new View[]{btnAutoClear, btnManualClear, btnZoom, btnReload, btnCloseBrushSizePanel, btnFilters}) {
            v.setOnClickListener(this);
        }
        strokeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 is raised to 1 so the brush never gets width zero. DrawView applies
                // the new width to its erase paint only in updateMatrix, which it calls on the
                // next touch down, so the change shows from the next stroke on.
                drawView.setStrokeWidth(Math.max(progress, 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Manual clear is the starting mode, so the gesture view's zoom is disabled and the manual
        // button is marked selected before any image is shown.
        setAction(DrawView.Action.MANUAL_CLEAR);

        Uri source = getIntent().getParcelableExtra(CutOutRequest.EXTRA_SOURCE);
        // Without a source there is nothing to edit, so the screen closes at once with no result
        // set.
        if (source == null) {
            finish();
            return;
        }
        loadingModal.setVisibility(View.VISIBLE);
        // The callback gets the decoded bitmap, which is null when BitmapFactory cannot decode the
        // stream, so that case logs, informs the user and closes the screen.
        AsyncTaskRunner.getInstance().execute(() -> decode(source), bitmap -> {
            loadingModal.setVisibility(View.GONE);
            if (bitmap == null) {
                AppComponent.getInstance().getLogger().logError(TAG, "source image could not be read: " + source);
                showMessage(getString(R.string.something_went_wrong));
                finish();
                return;
            }
            original = bitmap;
            drawView.setBitmap(original);
        });
    }

    /**
     * Makes two passes over the Uri: the first reads only the dimensions and the second decodes
     * with the chosen inSampleSize. The stream is opened again for the second pass because the
     * first one has already been read.
     */
    private Bitmap decode(Uri source) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side fits. A 4000x3000 photo goes 4000, 2000,
        // 1000, so it gets inSampleSize 4 and decodes to about 1000x750. A side of 1700 is halved
        // to 850.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /**
     * Zoom hands touches to the gesture view; the clear modes take them for the drawing.
     */
    private void setAction(DrawView.Action action) {
        drawView.setAction(action);
        if (action == DrawView.Action.ZOOM) {
            gestureView.getController().getSettings().enableGestures();
        } else {
            gestureView.getController().getSettings().disableGestures();
        }
        // The brush size panel shows only in manual mode. Its close button hides it without
        // changing the mode.
        manualClearSettingsLayout.setVisibility(action == DrawView.Action.MANUAL_CLEAR ? View.VISIBLE : View.GONE);
        // Exactly one of the three mode buttons is marked selected for any mode.
        btnAutoClear.setSelected(action == DrawView.Action.AUTO_CLEAR);
        btnManualClear.setSelected(action == DrawView.Action.MANUAL_CLEAR);
        btnZoom.setSelected(action == DrawView.Action.ZOOM);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.LinearLayout_btnAutoClear) {
            setAction(DrawView.Action.AUTO_CLEAR);
        } else if (id == R.id.LinearLayout_btnManualClear) {
            setAction(DrawView.Action.MANUAL_CLEAR);
        } else if (id == R.id.LinearLayout_btnZoom) {
            setAction(DrawView.Action.ZOOM);
        } else if (id == R.id.LinearLayout_btnReload) {
            // Back to the image as it came in, every erase undone.
            if (original != null) {
                // setBitmap copies original again, which replaces DrawView's edited copy.
                drawView.setBitmap(original);
            }
        } else if (id == R.id.btnCloseBrushSizePanel) {
            manualClearSettingsLayout.setVisibility(View.GONE);
        } else if (id == R.id.LinearLayout_btnFilters) {
            // How closely a colour must match the tapped one to go with it in auto clear.
            final int[] tolerances = {30, 90, 180};
            // Positions 0, 1 and 2 pick 30, 90 and 180. Under Medium, a pixel of (220, 90, 60)
            // next to a tapped (200, 100, 50) differs by 20 + 10 + 10 = 40 and is cleared, but
            // under Low it is not.
            AppComponent.getInstance().getDialogHelper().showSingleChoiceDialog(this, getString(R.string.cut_out_sensitivity),
                    new String[]{"Low", "Medium", "High"}, new ItemSelectedListener() {
                        @Override
                        public void onItemSelected(int position, String item) {
                            drawView.setTolerance(tolerances[position]);
                            // Choosing a level also switches to auto clear, so the next tap uses
                            // it.
                            setAction(DrawView.Action.AUTO_CLEAR);
                        }
                    });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu.FIRST serves as the Done item's id and is matched in onOptionsItemSelected.
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.cut_out_done).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == Menu.FIRST) {
            saveAndFinish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveAndFinish() {
        // This is null until the image has loaded, so Done does nothing before then.
        Bitmap result = drawView.getCurrentBitmap();
        if (result == null) {
            return;
        }
        loadingModal.setVisibility(View.VISIBLE);
        // The timestamp gives every Done a new file name. PNG keeps the transparency of erased
        // pixels.
        File file = new File(getCacheDir(), "cutout_" + System.currentTimeMillis() + ".png");
        AppComponent.getInstance().getStorageModule().writeBitmapFile(this, result, file, Bitmap.CompressFormat.PNG, saved -> {
            loadingModal.setVisibility(View.GONE);
            // A null file means writing failed. The screen stays open so the user can press Done
            // again.
            if (saved == null) {
                showMessage(getString(R.string.something_went_wrong));
                return;
            }
            Intent data = new Intent();
            data.putExtra(CutOutRequest.EXTRA_RESULT, Uri.fromFile(saved));
            setResult(Activity.RESULT_OK, data);
            finish();
        });
    }
}
