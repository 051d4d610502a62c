/*
 * Provides a full-screen finger-painting pad. A custom view stacks a white fill, a background
 * bitmap and a drawing bitmap, and draws each finger's live stroke on top. Touches are routed
 * through a fixed pool of paths keyed by pointer id, and when a finger lifts, its path is drawn
 * into the drawing bitmap with the shared Paint. The options menu changes that Paint (size, color,
 * eraser), fills or clears layers, and saves or shares a capture of the view. One color callback
 * serves both stroke-color and background-fill requests, told apart by a pending flag.
 */
package com.google.android.ads;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.dtos.entity.Section;
import com.evdenia.happysundaygreetings.R;

import java.io.File;
import java.io.IOException;

/**
 * The lint check for touch handlers that never call performClick is suppressed for the whole
 * class, which covers the canvas's onTouchEvent.
 */
@SuppressLint("ClickableViewAccessibility")
public class WritingPadFragment extends BaseFragment implements ColorPickerDialog.OnColorSelectedListener {
    private final String tag = "WritingPadFragment";
    /**
     * Initial stroke width, in pixels, applied to the shared Paint in onCreateView.
     */
    public static int defaultStrokeWidth = 5;
    /**
     * Size of the stroke path pool, so at most ten fingers draw at once; an extra finger only logs
     * an error.
     */
    private static int maxPointers = 10;
    /**
     * Host activity captured in onCreateView; dialogs, toasts, service lookups and storage calls
     * all go through it, so it is null before the view is created.
     */
    BaseActivity activity;
    /** The drawing canvas, the fragment's whole view. */
    View rootView;
    /**
     * Same object as rootView, kept with its concrete type to reach its bitmaps.
     */
    DrawingCanvas canvas;
    /**
     * Shared brush, read by the canvas for live strokes and for committing finished ones, and
     * changed by the menu and dialogs.
     */
    private Paint paint;
    private MaskFilter embossFilter, blurFilter;
    /**
     * Filled from the display size by measureScreen and read by the canvas constructor to size
     * both bitmaps.
     */
    private int canvasWidth, canvasHeight;
    /**
     * Lazily created temp name shared by save and share, so repeated saves reuse one name until
     * clearAll drops it.
     */
    private String fileName;
    // Tracks which immediate next operation to adopt
    private boolean colorPickingPending = false;
    /**
     * Set by fillBackground so that the next onColorSelected fills the background instead of
     * recoloring the brush; cleared after one use.
     */
    private boolean fillColorPending = false;
    /**
     * When true, the next touch-down samples a pixel color instead of starting a stroke;
     * onTouchEvent turns it off after that one use.
     */
    private boolean colorPickMode = false;
    private boolean isFavSection = false;
    private String screenTitle;
    /**
     * Gallery item whose URL, when not blank, is downloaded as the initial background in
     * onCreateView.
     */
    private MediaFile selectedMedia;
    private Section currentSection;

    /**
     * Takes the full display size, not the laid-out view size. It must run before the canvas is
     * created, because the canvas constructor sizes its bitmaps from these fields.
     */
    private void measureScreen() {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        canvasWidth = size.x;
        canvasHeight = size.y;
    }

    public static Fragment newInstance(Bundle b) {
        Fragment f = new WritingPadFragment();
        f.setArguments(b);
        return f;
    }

    /**
     * Reads the bundle passed to newInstance. The title defaults to "Writing Pad" and the
     * favourite flag to false, while the section and media stay null when their keys are absent.
     */
    public void readArguments() {
        Bundle b = getArguments();
        currentSection = b.getParcelable("BUNDLE_KEY_CURRENT_SECTION");
        isFavSection = b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false);
        screenTitle = b.getString("BUNDLE_KEY_SCREEN_TITLE", "Writing Pad");
        selectedMedia = b.getParcelable("BUNDLE_KEY_IMAGEGALLERY_SELECTED");
    }

    /**
     * Truncates the float stroke width, e.g. 5.7 becomes 5, to seed the seek bar.
     */
    private int getBrushWidth() {
        return (int) paint.getStrokeWidth();
    }

    private String getFileName() {
        if (fileName == null) {
            fileName = AppComponent.getInstance().getStorageModule().createTempFileName();
        }
        return fileName;
    }

    /**
     * Completion callback for saveImage; a null or missing file is only logged, otherwise the file
     * path is shown in a dialog.
     */
    private void showSavedMessage(File bitmapFile) {
        // Show pop up message
        if (bitmapFile == null || !bitmapFile.exists()) {
            AppComponent.getInstance().getLogger().logError(tag, "WritingPadSave: created file from bitmap is null");
            return;
        }
        AppComponent.getInstance().getDialogHelper().showMessageDialog(activity, String.format(activity.getResources().getString(R.string.saved_your_location_to), bitmapFile.toString()));
    }

    /**
     * Completion callback for shareImage: wraps the file in a Uri via FileShareUtils and opens a
     * chooser for an image/png send with read permission granted. Nothing happens for a null Uri,
     * and a toast reports when no app can take the intent.
     */
    private void shareFile(File bitmapFile) {
        if (bitmapFile == null) {
            AppComponent.getInstance().getLogger().logError(tag, "WritingPadShare: created Uri from file is null");
            return;
        }
        try {
            // Start Sharing Intent
            Uri fileUri = FileShareUtils.getUri(activity, bitmapFile);
            if (fileUri != null) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("image/png");
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.share_title_template));
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, activity.getResources().getString(R.string.share_text_template));
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                shareIntent = Intent.createChooser(shareIntent, activity.getResources().getString(R.string.toolbox_share_title));
                FileShareUtils.grantUriPermissions(activity, shareIntent, fileUri);
                startActivity(shareIntent);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.no_way_to_share, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Wipes only the drawing layer to transparent, so the background image or fill stays. Dropping
     * fileName makes the next save or share use a new name.
     */
    private void clearAll() {
        canvas.drawingBitmap.eraseColor(Color.TRANSPARENT);
        fileName = null;
        return;
    }

    /**
     * Opens the picker seeded with the brush color; with fillColorPending false, the result in
     * onColorSelected becomes the stroke color. Skipped while the activity is finishing or
     * destroyed.
     */
    private void showColorDialog() {
        if (!activity.isFinishing() && !activity.isDestroyed())
            new ColorPickerDialog(activity, this, paint.getColor()).show();
    }

    /**
     * Same width dialog as showSizeDialog, but it also switches the brush to erasing. That mode
     * lasts until any menu item is chosen, since onOptionsItemSelected resets the Xfermode first.
     */
    private void showEraserDialog() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View brushLayout = inflater.inflate(R.layout.brush, null);
        AlertDialog.Builder b = new AlertDialog.Builder(activity).setView(brushLayout);
        b.setTitle(R.string.choose_width);
        Dialog d = b.create();
        if (!activity.isFinishing() && !activity.isDestroyed())
            d.show();

        SeekBar brushSizeSeekBar = brushLayout.findViewById(R.id.brushSizeSeekBar);
        brushSizeSeekBar.setProgress(getBrushWidth());
        final TextView sizeValueTextView = brushLayout.findViewById(R.id.sizeValueTextView);
        sizeValueTextView.setText(String.format(getResources().getString(R.string.your_selected_size_is), getBrushWidth() + 1));
        brushSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int newValue, boolean b) {
                paint.setStrokeWidth(newValue);
                sizeValueTextView.setText(String.format(getResources().getString(R.string.your_selected_size_is), newValue + 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Nothing to do
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Nothing to do
            }
        });
        // Lastly set Xfermode as Clear to fake "erase" behavior
        paint.setShader(null);
        // With CLEAR, a finished stroke drawn into drawingBitmap turns its pixels transparent, so
        // onDraw shows the background layer through them.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        return;
    }

    /**
     * Flags the next picked color as a background fill and seeds the picker with the background's
     * top-left pixel.
     */
    private void fillBackground() {
        fillColorPending = true;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Bitmap bkgnd = DrawingCanvas.getBitmap(canvas);
            new ColorPickerDialog(activity, this, bkgnd.getPixel(0, 0)).show();
        }
    }

    /**
     * Returns the brush to plain strokes by removing any shader and mask filter;
     * onOptionsItemSelected has already reset the Xfermode and alpha.
     */
    private void setNormalBrush() {
        paint.setShader(null);
        paint.setMaskFilter(null);
        return;
    }

    /**
     * Captures the canvas view, found by its id, as a bitmap and hands it to the storage module
     * with showSavedMessage as the completion callback; a null capture is only logged.
     */
    private void saveImage() {
        Bitmap writingBitmap = AppComponent.getInstance().getStorageModule().captureView(activity, rootView.findViewById(R.id.CanvasId));
        if (writingBitmap != null) {
            String fileName = getFileName();
            AppComponent.getInstance().getStorageModule().saveBitmap(activity, fileName, writingBitmap, this::showSavedMessage);
        } else {
            AppComponent.getInstance().getLogger().logError(tag, "WritingPadSave: Created bitmap from view is null");
        }
    }

    /**
     * Same capture and save as saveImage under the same file name, but the completion callback
     * starts the share chooser instead.
     */
    private void shareImage() {
        Bitmap writingBitmap = AppComponent.getInstance().getStorageModule().captureView(activity, rootView.findViewById(R.id.CanvasId));
        if (writingBitmap != null) {
            String fileName = getFileName();
            AppComponent.getInstance().getStorageModule().saveBitmap(activity, fileName, writingBitmap, this::shareFile);
        } else {
            AppComponent.getInstance().getLogger().logError(tag, "WritingPadShare: Created bitmap from view is null");
        }
    }

    /**
     * Shows a seek bar whose progress is the current stroke width. Each move sets the width at
     * once, while the label shows the value plus one, e.g. progress 5 reads as 6.
     */
    private void showSizeDialog() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View brushLayout = inflater.inflate(R.layout.brush, null);
        AlertDialog.Builder b = new AlertDialog.Builder(activity).setView(brushLayout);
        b.setTitle(R.string.choose_width);
        Dialog d = b.create();
        if (!activity.isFinishing() && !activity.isDestroyed())
            d.show();

        SeekBar brushSizeSeekBar = brushLayout.findViewById(R.id.brushSizeSeekBar);
        brushSizeSeekBar.setProgress(getBrushWidth());
        final TextView sizeValueTextView = brushLayout.findViewById(R.id.sizeValueTextView);
        sizeValueTextView.setText(String.format(getResources().getString(R.string.your_selected_size_is), getBrushWidth() + 1));
        brushSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int newValue, boolean b) {
                paint.setStrokeWidth(newValue);
                sizeValueTextView.setText(String.format(getResources().getString(R.string.your_selected_size_is), newValue + 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Nothing to do
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Nothing to do
            }
        });
        return;
    }

    /**
     * Only request code 0 is handled: the returned image Uri is loaded as the background layer.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 0) // Zero => no result
            return;
        switch (requestCode) {
            case 0:
                loadImage(data.getData());
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Decodes the image through the content resolver, stretches it with filtering to the drawing
     * bitmap's size and makes it the background layer. A null Uri or an IOException leaves the
     * background unchanged.
     */
    public void loadImage(Uri url) {
        if (url == null)
            return;
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), url);
            bitmap = Bitmap.createScaledBitmap(bitmap,
                    canvas.drawingBitmap.getWidth(),
                    canvas.drawingBitmap.getHeight(),
                    true);
            DrawingCanvas.setBitmap(canvas, bitmap);
        } catch (IOException e) {
            // Do nothing
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.optionmenu_writingpad, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The order of setup matters. The activity and screen size come first because the
     * DrawingCanvas constructor reads them. The Paint is made after the view exists but before any
     * draw or touch uses it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (BaseActivity) getActivity();

        measureScreen();

        canvas = new DrawingCanvas(activity);
        rootView = canvas;
        ButterKnife.bind(this, (View) canvas);
        readArguments();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        // Opaque green as the default ARGB brush color.
        paint.setColor(0xFF00FF00);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(defaultStrokeWidth);
        embossFilter = new EmbossMaskFilter(new float[]{1, 1, 1},
                0.4f, 6, 3.5f);
        blurFilter = new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL);
        Toast.makeText(activity, R.string.here_is_your_canvas, Toast.LENGTH_SHORT).show();
        // The download runs only for a non-blank media URL. On success the image is scaled without
        // filtering to the background bitmap's size and replaces it; on error the blank background
        // stays.
        if (selectedMedia != null && selectedMedia.getUrl() != null && selectedMedia.getUrl().trim().length() > 0) {
            String bgImageUrl = AppComponent.getInstance().getStorageModule().resolveImageUri(activity, selectedMedia.getUrl());
            AppComponent.getInstance().getStorageModule().downloadBitmap(activity, bgImageUrl, new BitmapCallback<Bitmap>() {

                @Override
                public void onSuccess(Bitmap loadedImage) {
                    Bitmap bitmap = Bitmap.createScaledBitmap(loadedImage, DrawingCanvas.getBitmap(canvas).getWidth(),
                            DrawingCanvas.getBitmap(canvas).getHeight(), false);
                    DrawingCanvas.setBitmap(canvas, bitmap);
                }

                @Override
                public void onError(String imageUri, Throwable failReason) {
                    // Do nothing for now..
                }
            });
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the writing pad is an exit point, where the interstitial ad may show.
        AppComponent.getInstance().getAdsModule().showInterstitialAd(activity, null);
    }

    /**
     * The Xfermode and alpha reset applies to every item, including items that end up at the
     * superclass. Brush, size, color, eraser and clear items return true, while save, share and
     * fill break out and return the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item starts with the eraser Xfer mode and alpha reset
        paint.setXfermode(null);
        paint.setAlpha(0xFF);

        switch (item.getItemId()) {
            case R.id.normal_brush_menu:
                setNormalBrush();
                return true;
            case R.id.save_menu:
                saveImage();
                break;
            case R.id.share_menu:
                shareImage();
                break;
            case R.id.fill_background_with_color:
                fillBackground();
                break;
            case R.id.size_menu:
                showSizeDialog();
                return true;
            case R.id.color_menu:
                showColorDialog();
                return true;
            case R.id.erase_menu:
                showEraserDialog();
                return true;
            case R.id.clear_all_menu:
                clearAll();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Receives colors from both picker dialogs and from the on-canvas pixel sampler. A pending
     * fill paints the whole background bitmap with the color; otherwise the color becomes the
     * brush color.
     */
    @Override
    public void onColorSelected(int color) {
        if (fillColorPending) {
            fillColorPending = false;
            DrawingCanvas.getBitmap(canvas).eraseColor(color);
        } else {
            // Non-fill color pending, which means another stroke-color set
            paint.setColor(color);
        }
    }

    @Override
    public String getScreenTitle() {
        return screenTitle == null ? "Writing Pad" : screenTitle;
    }

    /**
     * The fragment's only view, with three layers: backgroundBitmap (blank or a loaded image),
     * drawingBitmap holding committed strokes, and the pool's in-progress paths drawn live with
     * the shared Paint.
     */
    public class DrawingCanvas extends View {
        // Create a canvas
        private Bitmap backgroundBitmap;
        public Bitmap drawingBitmap;
        private PathPool pathPool;
        private Paint drawPaint;
        private Canvas drawCanvas;

        public DrawingCanvas(Context context) {
            super(context);

            setId(R.id.CanvasId);
            // Both bitmaps take the display size measured before construction, not the final size
            // the view is laid out at.
            Point dispDim = new Point(getCanvasWidth(WritingPadFragment.this), getCanvasHeight(WritingPadFragment.this));
            backgroundBitmap = Bitmap.createBitmap(dispDim.x, dispDim.y, Bitmap.Config.ARGB_8888);
            drawingBitmap = Bitmap.createBitmap(dispDim.x, dispDim.y, Bitmap.Config.ARGB_8888);
            drawCanvas = new Canvas(drawingBitmap);
            drawPaint = new Paint(Paint.DITHER_FLAG);
            // One path per allowed pointer, all created up front and reused across strokes.
            pathPool = new PathPool(getMaxPointers());
        }

        /**
         * Accessors for the background layer; setBitmap only swaps the reference and does not
         * invalidate the view itself.
         */
        static Bitmap getBitmap(DrawingCanvas canvas) {
            return canvas.backgroundBitmap;
        }

        static void setBitmap(DrawingCanvas canvas, Bitmap image) {
            canvas.backgroundBitmap = image;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Paint the view
            // Background
            canvas.drawColor(Color.WHITE);
            // Each layer is drawn at the origin without scaling, so the layers line up pixel for
            // pixel.
            canvas.drawBitmap(backgroundBitmap, 0, 0, new Paint());

            // Draw the drawing canvas
            canvas.drawBitmap(drawingBitmap, 0, 0, drawPaint);

            // Draw the stroke
            for (int i = 0; i < pathPool.paths.length; i++) {
                // Free paths are empty after reset, so drawing every path in the pool draws only
                // the strokes in progress.
                canvas.drawPath(pathPool.paths[i], getPaint(WritingPadFragment.this));
            }
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
        }

        /**
         * A Path that remembers its owning pointer id (null when free) and the last accepted point
         * for smoothing.
         */
        private class StrokePath extends Path {
            private Integer pointerId = null;
            private float lastX, lastY;

            public void setPointerId(int pointerId) {
                this.pointerId = Integer.valueOf(pointerId);
            }

            public void releasePointer() {
                this.pointerId = null;
            }

            public float getLastX() {
                return lastX;
            }

            public float getLastY() {
                return lastY;
            }

            public boolean isOwnedBy(int pid) {
                return (pointerId != null) && pointerId.intValue() == pid;
            }

            public boolean isFree() {
                return pointerId == null;
            }

            /**
             * Ignores moves under 4 px on both axes; otherwise adds a quadratic curve with the
             * previous point as control and the midpoint as end. E.g. from (10,10), a move to
             * (20,12) curves to (15,11) and makes (20,12) the last point, while a move to (12,13)
             * is dropped.
             */
            public void addSmoothPoint(float x, float y) {
                float dx = Math.abs(x - lastX);
                float dy = Math.abs(y - lastY);
                float TOUCH_TOLERANCE = 4;
                if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                    quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                }
            }

            /**
             * Clears any old geometry and anchors the stroke at the touch-down point.
             */
            public void startStroke(float x, float y) {
                reset();
                moveTo(x, y);
                lastX = x;
                lastY = y;
            }

            StrokePath() {
                // Nothing to do
            }
        }

        public class PathPool {
            public StrokePath[] paths;

            PathPool(int size) {
                paths = new StrokePath[size];
                for (int i = 0; i < size; i++) {
                    paths[i] = new WritingPadFragment.DrawingCanvas.StrokePath();
                }
            }

            /**
             * Gives the first free path to the pointer, or returns null when every path is owned.
             */
            public StrokePath acquirePath(int fid) {
                for (StrokePath p : paths) {
                    if (p.isFree()) {
                        p.setPointerId(fid);
                        return p;
                    }
                }
                return null;
            }

            /**
             * Returns the path owned by the pointer id, or null for a pointer that never got one.
             */
            public StrokePath findPath(int fid) {
                for (WritingPadFragment.DrawingCanvas.StrokePath p : paths) {
                    if (p.isOwnedBy(fid))
                        return p;
                }
                return null;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x, y;
            StrokePath strokepath;

            // A touch-down of any finger either samples a color once or claims a path. Moves
            // extend each finger's own path. Lifting or cancelling commits that finger's path to
            // the drawing bitmap and frees it.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    int index = event.getActionIndex();
                    int id = event.getPointerId(index);
                    if (isColorPickMode(WritingPadFragment.this)) {
                        // Single use
                        setColorPickMode(WritingPadFragment.this, false);
                        View view = findViewById(R.id.CanvasId);
                        // Read value of the pixel
                        view.setDrawingCacheEnabled(true);
                        // Reads the composited pixel from the view's drawing cache at the rounded
                        // touch point, so the sampled color includes both the background and the
                        // strokes.
                        int colorExtracted = view.getDrawingCache().getPixel(Math.round(event.getX(index)), Math.round(event.getY(index)));
                        view.destroyDrawingCache();
                        onColorSelected(colorExtracted);
                        Toast.makeText(activity, R.string.color_extracted, Toast.LENGTH_SHORT).show();
                    } else {
                        strokepath = pathPool.acquirePath(id);
                        if (strokepath != null) {
                            strokepath.startStroke(event.getX(index), event.getY(index));
                        } else {
                            Log.e("jdoe", "Too many fingers!");
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A move event carries every active pointer, so each one is looked up by id to
                    // extend only its own path.
                    for (index = 0; index < event.getPointerCount(); index++) {
                        id = event.getPointerId(index);
                        int pointerIndex = event.findPointerIndex(id);
                        x = event.getX(pointerIndex);
                        y = event.getY(pointerIndex);
                        strokepath = pathPool.findPath(id);
                        if (strokepath != null) {
                            strokepath.addSmoothPoint(x, y);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                // A cancel is handled like a lift: the stroke so far is committed and its path is
                // freed.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_POINTER_UP:
                    id = event.getPointerId(event.getActionIndex());
                    strokepath = pathPool.findPath(id);
                    if (strokepath != null) {
                        // Closes the stroke at its last accepted point, which the smoothing curve
                        // stops short of, then draws it into drawingBitmap with the current Paint.
                        // After that the path is emptied and released for reuse.
                        strokepath.lineTo(strokepath.getLastX(), strokepath.getLastY());
                        drawCanvas.drawPath(strokepath, getPaint(WritingPadFragment.this));
                        strokepath.reset();
                        strokepath.releasePointer();
                    }
                    break;
            }
            // Every event triggers a redraw, so live strokes follow the finger.
            invalidate();
            return true;
        }
    }

    /**
     * Static accessors through which the inner canvas reads and changes fragment state via an
     * explicit instance.
     */
    static Paint getPaint(WritingPadFragment writingPadFragment) {
        return writingPadFragment.paint;
    }

    static boolean isColorPickMode(WritingPadFragment writingPadFragment) {
        return writingPadFragment.colorPickMode;
    }

    static void setColorPickMode(WritingPadFragment writingPadFragment, boolean v) {
        writingPadFragment.colorPickMode = v;
    }

    static int getCanvasHeight(WritingPadFragment writingPadFragment) {
        return writingPadFragment.canvasHeight;
    }

    static int getCanvasWidth(WritingPadFragment writingPadFragment) {
        return writingPadFragment.canvasWidth;
    }

    static int getMaxPointers() {
        return maxPointers;
    }
}
