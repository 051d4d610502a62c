/*
 * Runs a photo editor. It loads a background from a URL, a content or file path, a passed bitmap
 * or a camera capture, then adds drawing, erasing, text, emoji, sticker and cut-out layers and
 * offers five sliding filter panels. Panels move by rewriting the root ConstraintSet. Opening one,
 * or starting branding, first needs an empty editor view cache and no pending filter; otherwise a
 * save-or-discard dialog runs and then retries the request. Sub-screens report back through
 * launchers registered in onCreate. The share, save and branding paths each store the saved file
 * as imagePath, sourceBitmap and background, and clear filterApplied.
 */
package com.evdenia.sections.photoeditor.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.PopupMenu;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.google.android.ads.AppComponent;
import com.google.android.ads.AsyncTaskRunner;
import com.google.android.ads.ConfirmDialog;
import com.google.android.ads.ConfirmDialogListener;
import com.google.android.ads.CropMaskAdapter;
import com.google.android.ads.CutOutRequest;
import com.google.android.ads.CutOutTask;
import com.google.android.ads.EditorBaseActivity;
import com.google.android.ads.ErrorDialogs;
import com.google.android.ads.FileShareUtils;
import com.google.android.ads.FilterListener;
import com.google.android.ads.FontLoader;
import com.google.android.ads.FrameBorderAdapter;
import com.google.android.ads.ImageFilterAdapter;
import com.google.android.ads.ItemSelectedListener;
import com.google.android.ads.OverlayAdapter;
import com.google.android.ads.QuotePayload;
import com.google.android.ads.Router;
import com.google.android.ads.SaveDialogCallback;
import com.google.android.ads.SharePayload;
import com.google.android.ads.SpecialFilterAdapter;
import com.evdenia.base.ImageSelectorBaseActivity;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.sections.photoeditor.editor.stickers.StickerActivity;
import com.evdenia.sections.texteditor.TextEditorActivity;
import com.evdenia.services.flow.SectionType;
import com.getbase.floatingactionbutton.FloatingActionButton;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.OnSaveBitmap;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoFilter;
import ja.burhanrashid52.photoeditor.TextStyleBuilder;
import ja.burhanrashid52.photoeditor.ViewType;
import ja.burhanrashid52.photoeditor.shape.ShapeBuilder;
import ja.burhanrashid52.photoeditor.shape.ShapeType;

import java.io.File;

/**
 * Acts as the one listener for editor events, button clicks, the brush, eraser and emoji sheets
 * and the filter adapters, so every sheet and adapter reports back into this instance's state.
 */
public class PhotoEditorActivity extends EditorBaseActivity implements OnPhotoEditorListener, View.OnClickListener,
        PaintBrushSheet.PaintBrushListener, EraserSettingsSheet.EraserSizeListener,
        EmojiBottomSheet.EmojiSelectListener, FilterListener {
    FloatingActionButton toolsButton;
    FloatingActionButton filtersButton;
    private TzPhotoEditorView photoEditorView;
    private RecyclerView filterList;
    private RecyclerView maskList;
    private RecyclerView frameBorderList;
    private RecyclerView overlayList;
    private RecyclerView specialFilterList;
    private ConstraintLayout rootLayout;
    /**
     * Reused by every panel toggle and re-cloned from rootLayout before each change, so
     * constraints set by earlier toggles carry over.
     */
    private ConstraintSet constraintSet = new ConstraintSet();
    /**
     * Open flags for the five sliding panels; closeOpenFilterPanel reads them to decide which
     * panel a back press or menu tap closes.
     */
    private boolean imageFilterOpen;
    private boolean cropMaskOpen;
    private boolean frameBorderOpen;
    private boolean specialFilterOpen;
    private boolean overlayOpen;
    /**
     * The brush and eraser sheets are created once in onCreate and shown again on each use, so
     * their state persists between openings.
     */
    private PaintBrushSheet brushPanel;
    private EraserSettingsSheet eraserPanel;
    /**
     * Current brush and shape settings. It starts as a red brush of size 25 at opacity 100 and is
     * replaced whenever the brush sheet reports a change, so the next shape keeps the chosen
     * colour and size.
     */
    private ShapeBuilder shapeBuilder;
    /**
     * The onFontLoaded callback parameter of the same name shadows this field, so the text result
     * path never reads it.
     */
    public static Typeface defaultTypeface = null;
    /**
     * Holds the placed text view being edited, from onEditTextChangeListener until the text editor
     * result arrives. Because it is static, all instances of this activity share it.
     */
    public static View editingTextView = null;
    private String screenTitle = "Photo Editor";
    /**
     * Source reference from the launch extras, later replaced by each saved file path. A value
     * starting with CAPTURE_IMAGE marks capture mode, and it is set to an empty string once the
     * first picked image becomes the background.
     */
    private String imagePath;
    private EmojiBottomSheet pickerHelper;
    ActivityResultLauncher<Intent> imagePickerLauncher = null;
    ActivityResultLauncher<Intent> stickerLauncher = null;
    ActivityResultLauncher<Intent> textEditorLauncher = null;
    /**
     * All four launchers stay null until onCreate registers them, so no menu or picker path that
     * launches one may run before that.
     */
    ActivityResultLauncher<Intent> cutOutLauncher = null;

    // Accessors used by the anonymous listeners and the save dialog classes.
    static TzPhotoEditorView getPhotoEditorView(PhotoEditorActivity activity) {
        return activity.photoEditorView;
    }

    static String getImagePath(PhotoEditorActivity activity) {
        return activity.imagePath;
    }

    static void setImagePath(PhotoEditorActivity activity, String path) {
        activity.imagePath = path;
    }

    static EraserSettingsSheet getEraserPanel(PhotoEditorActivity activity) {
        return activity.eraserPanel;
    }

    static boolean closeOpenPanel(PhotoEditorActivity activity) {
        return activity.closeOpenFilterPanel();
    }

    static boolean startShapeDrawingFor(final PhotoEditorActivity activity, final ShapeType shape) {
        return activity.startShapeDrawing(shape);
    }

    static void openTextEditor(PhotoEditorActivity activity, QuotePayload payload) {
        activity.openTextEditor(payload);
    }

    /**
     * Assigns every view field, so it must run before any code that uses them; onCreate calls it
     * right after setContentView.
     */
    private void bindViews() {
        FloatingActionButton btnSaveImage = findViewById(R.id.fabSaveImage);
        btnSaveImage.setOnClickListener(this);
        FloatingActionButton btnShareImage = findViewById(R.id.fabShareImage);
        btnShareImage.setOnClickListener(this);
        FloatingActionButton btnAddYourImage = findViewById(R.id.btnAddYourImage);
        btnAddYourImage.setOnClickListener(this);

        FloatingActionButton button = findViewById(R.id.btnUndo);
        button.setOnClickListener(this);
        button = findViewById(R.id.btnRedo);
        button.setOnClickListener(this);
        button = findViewById(R.id.btnBranding);

        // The branding button gets a click listener only when it is shown, so when hidden it
        // cannot reach the btnBranding case of onClick.
        if (ErrorDialogs.isSpecialGreetingsAvailable(this)) {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(this);
        } else {
            button.setVisibility(View.GONE);
        }

        button = findViewById(R.id.imgClose);
        button.setOnClickListener(this);

        filtersButton = findViewById(R.id.filtersActionMenu);
        filtersButton.setOnClickListener(this);
        toolsButton = findViewById(R.id.toolsActionMenu);
        toolsButton.setOnClickListener(this);
        photoEditorView = findViewById(R.id.photoEditorView);
        filterList = findViewById(R.id.rvFilterView);
        maskList = findViewById(R.id.rvMaskView);
        frameBorderList = findViewById(R.id.rvFrameBorderView);
        specialFilterList = findViewById(R.id.rvSpecialFilterView);
        overlayList = findViewById(R.id.rvOverlayView);
        rootLayout = findViewById(R.id.rootView);
        rootLayout.setBackgroundResource(R.drawable.checkerbg);

    }

    /**
     * RestrictedApi is suppressed because MenuPopupHelper and MenuBuilder are library-internal
     * classes, used here only to force icons to show in the popup.
     */
    @SuppressLint("RestrictedApi")
    private void showFiltersMenu(View v) {
        final PopupMenu popup = new PopupMenu(this, v);
        popup.getMenuInflater().inflate(R.menu.popupmenu_photoeditor_filters, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Any filter choice switches brush drawing off first, so touches on the image stop
                // drawing strokes once a panel is chosen.
                getPhotoEditorView(PhotoEditorActivity.this).getTzPhotoEditor().setBrushDrawingMode(false);
                switch (item.getItemId()) {

                    case R.id.menuImageFilters:
                        // Closing any open panel first keeps at most one panel slid in; the new
                        // panel then runs its own save check.
                        closeOpenPanel(PhotoEditorActivity.this);
                        setImageFilterVisible(true);
                        break;
                    case R.id.menuCropMaskFilters:
                        // The crop mask and overlay panels also need a loaded image. canSaveImage
                        // shows its own message, and returning true still marks the click as
                        // handled.
                        if (!canSaveImage()) {
                            return true;
                        }
                        closeOpenPanel(PhotoEditorActivity.this);
                        setCropMaskVisible(true);
                        break;
                    case R.id.menuFrameBorderFilters:
                        closeOpenPanel(PhotoEditorActivity.this);
                        setFrameBorderVisible(true);
                        break;
                    case R.id.menuSpecialFilters:
                        closeOpenPanel(PhotoEditorActivity.this);
                        setSpecialFilterVisible(true);
                        break;
                    case R.id.btnOverlays:
                        if (!canSaveImage()) {
                            return true;
                        }
                        closeOpenPanel(PhotoEditorActivity.this);
                        setOverlayVisible(true);
                        break;
                }
                return true;
            }
        });
        MenuPopupHelper menuHelper = new MenuPopupHelper(this, (MenuBuilder) popup.getMenu(), v);
        menuHelper.setForceShowIcon(true);
        menuHelper.setGravity(Gravity.END);

        // The popup is shown only while the activity is alive, since showing a window for a
        // finishing or destroyed activity can fail.
        if (!isFinishing() && !isDestroyed()) {
            menuHelper.show();
        }
    }

    /**
     * Slides the image filter list in or out. Showing needs an empty editor cache and no applied
     * filter. Otherwise the save dialog runs, and its callback calls this method again with the
     * same flag, repeating the check on whatever state the dialog left. After Cancel the callback
     * never runs and the panel stays closed. Hiding skips the check.
     */
    void setImageFilterVisible(final boolean show) {
        if (show && (!photoEditorView.getTzPhotoEditor().isCacheEmpty() || filterApplied)) {

            showSaveDialog("Please save before applying Image Filers!", new SaveDialogCallback() {
                @Override
                public void onComplete(boolean success, Bitmap bitmap) {
                    setImageFilterVisible(show);
                }
            });
            return;
        }
        imageFilterOpen = show;
        // Cloning captures the current layout, including where the other panels sit, so only this
        // list's constraints change.
        constraintSet.clone(rootLayout);
        // To show the list, its top anchor is cleared and it is pinned to both the parent's top
        // and bottom, so it fills the full height.
        if (show) {
            constraintSet.clear(filterList.getId(), ConstraintSet.TOP);
            constraintSet.connect(filterList.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(filterList.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        } else {
            // To hide the list, its bottom anchor is cleared and its top is tied to the parent's
            // bottom, which parks it just below the visible area.
            constraintSet.clear(filterList.getId(), ConstraintSet.BOTTOM);
            constraintSet.connect(filterList.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }
        // A 350 ms ChangeBounds with an anticipate-overshoot curve (tension 1.0) animates the
        // move. beginDelayedTransition must come before applyTo so the constraint change is
        // captured and animated rather than jumping into place.
        Transition changeBounds = new ChangeBounds();
        changeBounds.setDuration(350);
        changeBounds.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        TransitionManager.beginDelayedTransition(rootLayout, changeBounds);
        constraintSet.applyTo(rootLayout);
    }

    /**
     * Same guard and slide as setImageFilterVisible, applied to the frame border list and
     * frameBorderOpen.
     */
    void setFrameBorderVisible(final boolean show) {
        if (show && (!photoEditorView.getTzPhotoEditor().isCacheEmpty() || filterApplied)) {

            showSaveDialog("Please save before applying Frame Border Filers!", new SaveDialogCallback() {
                @Override
                public void onComplete(boolean success, Bitmap bitmap) {
                    setFrameBorderVisible(show);
                }
            });
            return;
        }
        frameBorderOpen = show;
        constraintSet.clone(rootLayout);
        if (show) {
            constraintSet.clear(frameBorderList.getId(), ConstraintSet.TOP);
            constraintSet.connect(frameBorderList.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(frameBorderList.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        } else {
            constraintSet.clear(frameBorderList.getId(), ConstraintSet.BOTTOM);
            constraintSet.connect(frameBorderList.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }
        Transition changeBounds = new ChangeBounds();
        changeBounds.setDuration(350);
        changeBounds.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        TransitionManager.beginDelayedTransition(rootLayout, changeBounds);
        constraintSet.applyTo(rootLayout);
    }

    /**
     * Same guard and slide as setImageFilterVisible, applied to the crop mask list and
     * cropMaskOpen.
     */
    void setCropMaskVisible(final boolean show) {
        if (show && (!photoEditorView.getTzPhotoEditor().isCacheEmpty() || filterApplied)) {

            showSaveDialog("Please save before applying Crop Mask Filers!", new SaveDialogCallback() {
                @Override
                public void onComplete(boolean success, Bitmap bitmap) {
                    setCropMaskVisible(show);
                }
            });
            return;
        }
        cropMaskOpen = show;
        constraintSet.clone(rootLayout);
        if (show) {
            constraintSet.clear(maskList.getId(), ConstraintSet.TOP);
            constraintSet.connect(maskList.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(maskList.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        } else {
            constraintSet.clear(maskList.getId(), ConstraintSet.BOTTOM);
            constraintSet.connect(maskList.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }
        Transition changeBounds = new ChangeBounds();
        changeBounds.setDuration(350);
        changeBounds.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        TransitionManager.beginDelayedTransition(rootLayout, changeBounds);
        constraintSet.applyTo(rootLayout);
    }

    /**
     * Same guard and slide as setImageFilterVisible, applied to the overlay list and overlayOpen.
     */
    void setOverlayVisible(final boolean show) {
        if (show && (!photoEditorView.getTzPhotoEditor().isCacheEmpty() || filterApplied)) {

            showSaveDialog("Please save before applying Overlay Filers!", new SaveDialogCallback() {
                @Override
                public void onComplete(boolean success, Bitmap bitmap) {
                    setOverlayVisible(show);
                }
            });
            return;
        }
        overlayOpen = show;
        constraintSet.clone(rootLayout);
        if (show) {
            constraintSet.clear(overlayList.getId(), ConstraintSet.TOP);
            constraintSet.connect(overlayList.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(overlayList.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        } else {
            constraintSet.clear(overlayList.getId(), ConstraintSet.BOTTOM);
            constraintSet.connect(overlayList.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }
        Transition changeBounds = new ChangeBounds();
        changeBounds.setDuration(350);
        changeBounds.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        TransitionManager.beginDelayedTransition(rootLayout, changeBounds);
        constraintSet.applyTo(rootLayout);
    }

    /**
     * Same guard and slide as setImageFilterVisible, applied to the special effect list and
     * specialFilterOpen.
     */
    void setSpecialFilterVisible(final boolean show) {
        if (show && (!photoEditorView.getTzPhotoEditor().isCacheEmpty() || filterApplied)) {

            showSaveDialog("Please save before applying Special Effect Filers!", new SaveDialogCallback() {
                @Override
                public void onComplete(boolean success, Bitmap bitmap) {
                    setSpecialFilterVisible(show);
                }
            });
            return;
        }
        specialFilterOpen = show;
        constraintSet.clone(rootLayout);
        if (show) {
            constraintSet.clear(specialFilterList.getId(), ConstraintSet.TOP);
            constraintSet.connect(specialFilterList.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(specialFilterList.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        } else {
            constraintSet.clear(specialFilterList.getId(), ConstraintSet.BOTTOM);
            constraintSet.connect(specialFilterList.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }
        Transition changeBounds = new ChangeBounds();
        changeBounds.setDuration(350);
        changeBounds.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        TransitionManager.beginDelayedTransition(rootLayout, changeBounds);
        constraintSet.applyTo(rootLayout);
    }

    /**
     * Hands the current image to the branding screen, with type 1 for business and 2 for personal
     * templates as chosen in onClick. Unsaved layers or a pending filter go through the save
     * dialog first and then retry. The image is then written to a file, that file becomes the new
     * background and source, and the branding screen opens with its path and returns through
     * imagePickerLauncher.
     */
    void applyBrandingTemplate(final int type) {

        if (!photoEditorView.getTzPhotoEditor().isCacheEmpty() || filterApplied) {
            showSaveDialog("Please save before applying Special Effect Filers!", new SaveDialogCallback() {
                @Override
                public void onComplete(boolean success, Bitmap bitmap) {
                    applyBrandingTemplate(type);
                }
            });
            return;
        }

        // Stops without saving when there is no image; canSaveImage has already told the user why.
        if (!canSaveImage()) {
            return;
        }
        saveImageFromEditor(getImageName(), photoEditorView, new PhotoEditor.OnSaveListener() {
            @Override
            public void onFailure(Exception exception) {

                showSnackbarMessage(Gravity.CENTER_VERTICAL, "Failed to save Image");
            }

            @Override
            public void onSuccess(String imagePath) {
                setImagePath(PhotoEditorActivity.this, imagePath);
                // Decoding the saved file makes the flattened result both the new background and
                // the base that Discard restores. Clearing filterApplied lets later panels open
                // without another prompt.
                sourceBitmap = BitmapFactory.decodeFile(imagePath);
                getPhotoEditorView(PhotoEditorActivity.this).getSource().setImageBitmap(sourceBitmap);
                filterApplied = false;

                Router.getInstance().openAddBranding(
                        PhotoEditorActivity.this, getImagePath(PhotoEditorActivity.this), type, imagePickerLauncher
                );

            }

        });

    }

    /**
     * Picks the save file name once per activity: the existing file's name when imagePath names a
     * file on disk, otherwise a fresh temp name. The result is cached, and nothing in this class
     * clears it, so every later save and share reuses it. For example, if the activity opens with
     * a path ending in card.png, each save is given card.png again.
     */
    private String getImageName() {
        if (cachedImageName == null) {
            if (imagePath != null && new File(imagePath).exists()) {
                cachedImageName = new File(imagePath).getName();
            } else {
                cachedImageName = AppComponent.getInstance().getStorageModule().createTempFileName();
            }

        }
        return cachedImageName;
    }

    String cachedImageName = null;

    /**
     * Gallery URI from the last save or share. It is passed back to the media save call and is
     * null on the first one.
     */
    Uri savedUri = null;

    /**
     * Shows a three-button confirm labelled Save, Cancel and Discard in that order, which
     * SaveBeforeFilterListener handles as the first, second and third button. The callback runs
     * only after Save or Discard.
     */
    private void showSaveDialog(String title, final SaveDialogCallback callback) {

        ConfirmDialog.show(PhotoEditorActivity.this, title, "Save", "Cancel", "Discard",
                new SaveBeforeFilterListener(PhotoEditorActivity.this, callback));

    }

    /**
     * Exit confirmation with Cancel, Exit and Save&Exit as the first to third button. Cancel
     * leaves the editor open and Exit finishes without saving. Save&Exit finishes only after a
     * successful save; a failed save keeps the activity open and shows a message.
     */
    private void showExitDialog() {

        ConfirmDialog.show(PhotoEditorActivity.this, getString(R.string.close_image_editor_warning_message), "Cancel", "Exit", "Save&Exit", new ConfirmDialogListener() {
            @Override
            public void onFirstButtonClick(androidx.fragment.app.DialogFragment dialog) {

            }

            @Override
            public void onSecondButtonClick(androidx.fragment.app.DialogFragment dialog) {
                finish();
            }

            @Override
            public void onThirdButtonClick(androidx.fragment.app.DialogFragment dialog) {

                saveImageFromEditor(getImageName(), photoEditorView, new PhotoEditor.OnSaveListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        showSnackbarMessage(Gravity.CENTER_VERTICAL, "Failed to save Image");

                    }

                    @Override
                    public void onSuccess(String imagePath) {

                        AppComponent.getInstance().getAdsModule().showInterstitialAd(PhotoEditorActivity.this, null);
                        finish();
                    }

                });
            }

        });

    }

    /**
     * Tools popup built the same way as showFiltersMenu. Unlike the filters menu, brush mode is
     * switched off only by the items that need it, since the brush and shape items turn it on.
     */
    @SuppressLint("RestrictedApi")
    private void showToolsMenu(View v) {
        final PopupMenu popup = new PopupMenu(this, v);
        popup.getMenuInflater().inflate(R.menu.popupmenu_photoeditor_tools, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    // The popup is dismissed before the brush sheet opens; startShapeDrawing then
                    // turns brush mode on only if the sheet is shown.
                    case R.id.menuBrush:
                        popup.dismiss();
                        startShapeDrawingFor(PhotoEditorActivity.this, ShapeType.Brush.INSTANCE);
                        break;
                    case R.id.menuText:
                        getPhotoEditorView(PhotoEditorActivity.this).getTzPhotoEditor().setBrushDrawingMode(false);
                        // Passing null opens the text editor with an empty payload, so a new text
                        // layer is added rather than an existing one edited.
                        openTextEditor(PhotoEditorActivity.this, null);
                        break;
                    case R.id.menuEmoji:
                        // Brush drawing is switched off only when the emoji sheet was actually
                        // shown.
                        if (Router.getInstance().showDialogFragment(PhotoEditorActivity.this, pickerHelper)) {
                            getPhotoEditorView(PhotoEditorActivity.this).getTzPhotoEditor().setBrushDrawingMode(false);
                        }

                        break;
                    case R.id.menuShapes:
                        popup.dismiss();
                        String[] shapeNames = new String[]{"Straight Line", "Oval or Circle", "Rectangle or Square",};
                        AppComponent.getInstance().getDialogHelper().showSingleChoiceDialog(PhotoEditorActivity.this, "Please select shape type:", shapeNames, new ItemSelectedListener() {
                            @Override
                            public void onItemSelected(int which, String shape) {
                                // The dialog index maps to a shape: 0 is a line, 1 an oval, 2 a
                                // rectangle. Any other index starts nothing.
                                switch (which) {
                                    case 0:
                                        startShapeDrawingFor(PhotoEditorActivity.this, ShapeType.Line.INSTANCE);
                                        break;
                                    case 1:
                                        startShapeDrawingFor(PhotoEditorActivity.this, ShapeType.Oval.INSTANCE);
                                        break;
                                    case 2:
                                        startShapeDrawingFor(PhotoEditorActivity.this, ShapeType.Rectangle.INSTANCE);
                                        break;
                                }
                            }
                        });

                        break;

                    case R.id.menuEraser:
                        if (!canSaveImage()) {
                            break;
                        }
                        // If the eraser sheet is missing, or already added, showing or being
                        // removed, the click goes unhandled, so the sheet is not shown twice.
                        if (getEraserPanel(PhotoEditorActivity.this) == null
                                || getEraserPanel(PhotoEditorActivity.this).isAdded()
                                || getEraserPanel(PhotoEditorActivity.this).isVisible()
                                || getEraserPanel(PhotoEditorActivity.this).isRemoving()) {
                            return false;
                        }
                        // The sheet gets the current eraser size cast to int, so a size of 25.7
                        // shows as 25.
                        getEraserPanel(PhotoEditorActivity.this).setListenerAndSize(PhotoEditorActivity.this, (int) getPhotoEditorView(PhotoEditorActivity.this).getTzPhotoEditor().getEraserSize());
                        Router.getInstance().showDialogFragment(PhotoEditorActivity.this, getEraserPanel(PhotoEditorActivity.this));

                        break;

                    case R.id.menuStickers:
                        getPhotoEditorView(PhotoEditorActivity.this).getTzPhotoEditor().setBrushDrawingMode(false);
                        // The sticker screen's result, a BUNDLE_KEY_URL string, is handled by
                        // stickerLauncher, which adds it as an image layer.
                        Intent intent = new Intent(PhotoEditorActivity.this, StickerActivity.class);
                        intent.putExtra("SCREEN_TITLE", "Select Stickers");
                        stickerLauncher.launch(intent);
                        break;
                }
                return true;
            }
        });
        MenuPopupHelper menuHelper = new MenuPopupHelper(this, (MenuBuilder) popup.getMenu(), v);
        menuHelper.setForceShowIcon(true);
        menuHelper.setGravity(Gravity.END);

        if (!isFinishing() && !isDestroyed()) {
            menuHelper.show();
        }

    }

    /**
     * Closes at most one panel, checking in the order image filter, crop mask, overlay, frame
     * border, special effect, and reports whether one was closed. Hiding never triggers the save
     * dialog, because each setter checks only when showing. Both menus close an open panel before
     * showing another, so normally at most one flag is set.
     */
    private boolean closeOpenFilterPanel() {
        boolean closed = false;
        if (imageFilterOpen) {
            setImageFilterVisible(false);
            closed = true;
        } else if (cropMaskOpen) {
            setCropMaskVisible(false);
            closed = true;
        } else if (overlayOpen) {
            setOverlayVisible(false);
            closed = true;
        } else if (frameBorderOpen) {
            setFrameBorderVisible(false);
            closed = true;
        } else if (specialFilterOpen) {
            setSpecialFilterVisible(false);
            closed = true;
        }
        return closed;
    }

    /**
     * Returns false only when no image is loaded, so callers get true even when the brush sheet
     * could not be shown. When the sheet is shown, the stored builder gets the new shape type
     * while keeping its colour, size and opacity, and brush mode is switched on.
     */
    private boolean startShapeDrawing(final ShapeType shape) {
        if (!canSaveImage())
            return false;
        if (Router.getInstance().showDialogFragment(this, brushPanel)) {
            shapeBuilder = shapeBuilder.withShapeType(shape);
            brushPanel.setBrushAndListener(this, shapeBuilder);
            photoEditorView.getTzPhotoEditor().setBrushDrawingMode(true);
        }
        return true;
    }

    /**
     * Keeps the sheet's builder so the next startShapeDrawing starts from these settings, and
     * applies it to the editor at once.
     */
    @Override
    public void onBrushSelected(ShapeBuilder shape) {
        shapeBuilder = shape;
        photoEditorView.getTzPhotoEditor().setShape(shapeBuilder);
    }

    private void addBitmapToEditor(Bitmap bitmap) {
        photoEditorView.getTzPhotoEditor().addImage(bitmap);
    }

    @Override
    public void onEmojiSelected(String emojiName) {
        photoEditorView.getTzPhotoEditor().addEmoji(emojiName);
    }

    /**
     * The text editor always receives a payload, since null becomes an empty QuotePayload. Its
     * result is handled by textEditorLauncher.
     */
    private void openTextEditor(QuotePayload payload) {

        Intent intent = new Intent(PhotoEditorActivity.this, TextEditorActivity.class);
        intent.putExtra("PAYLOAD", payload == null ? new QuotePayload() : payload);
        textEditorLauncher.launch(intent);
    }

    @Override
    public String getScreenTitle() {
        return screenTitle;
    }

    @Override
    public int getLayoutResId() {
        return R.id.LinearLayout_adViewContainer;
    }

    /**
     * The flags are ignored; the result is the editor view's bitmap.
     */
    @Override
    public Bitmap getEditedBitmap(boolean... flags) {
        return photoEditorView.getBitmap();
    }

    @Override
    public void setEditedBitmap(Bitmap bitmap) {
        photoEditorView.getSource().setImageBitmap(bitmap);
    }

    /**
     * Routes a picked image. Camera and gallery files go through the cut-out screen and come back
     * through cutOutLauncher. A collage returns a URI that is handled here directly, using the
     * same capture-mode rule as cutOutLauncher.
     */
    @Override
    public void onImageSelected(ActivityResult result, File imageFile, ImageSelectorBaseActivity.MediaSource source) {
        try {
            switch (source) {
                case SOURCE_CAMERA:
                case SOURCE_GALLERY:

                    if (imageFile != null && imageFile.exists()) {
                        Uri imageUri = FileShareUtils.getUri(this, imageFile);
                        if (imageUri != null)
                            CutOutRequest.create().setImageUri(imageUri).start(this, cutOutLauncher);
                    } else {

                        // In capture mode a missing file means nothing was captured, so the editor
                        // closes instead of staying empty.
                        if (imagePath.trim().startsWith("CAPTURE_IMAGE"))
                            finish();
                    }


                    break;
                case SOURCE_COLLAGE:
                    // The collage URI is read from the result's DATA extra. If it is null, a
                    // generic error is shown and logged.
                    Uri imageUri = (Uri) result.getData().getExtras().get("DATA");
                    if (imageUri != null) {

                        // In capture mode the first image becomes the background and imagePath is
                        // set to an empty string, so every later image is cut out and added as a
                        // layer instead.
                        if (imagePath != null && imagePath.trim().startsWith("CAPTURE_IMAGE")) {
                            getPhotoEditorView(this).getSource().setImageURI(imageUri);
                            imagePath = "";
                        } else {
                            // Outside capture mode the image is decoded and run through CutOutTask
                            // on AsyncTaskRunner, and the lambda adds the cut-out bitmap as a new
                            // image layer.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                            if (bitmap != null) {
                                AsyncTaskRunner.getInstance().execute(new CutOutTask(this, bitmap),
                                        cutOutBitmap -> addBitmapToEditor(cutOutBitmap));
                            } else {
                                showSnackbarMessage(Gravity.CENTER, getString(R.string.something_went_wrong));
                                AppComponent.getInstance().getLogger().logError(TAG, "CutOut::bitmap is null");
                            }
                        }

                    } else {
                        showSnackbarMessage(Gravity.CENTER, getString(R.string.something_went_wrong));
                        AppComponent.getInstance().getLogger().logError(TAG, "CutOut::imageUri is null");
                    }
                    break;

            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * Marks a filter as pending, which makes every panel and branding ask for save or discard
     * first. sourceBitmap is captured only if it is unset, so it keeps the image from before the
     * first filter, which Discard restores.
     */
    @Override
    public void onFilterSelected(PhotoFilter filter) {
        filterApplied = true;
        if (sourceBitmap == null)
            sourceBitmap = getPhotoEditorView(PhotoEditorActivity.this).getBitmap();
        photoEditorView.getTzPhotoEditor().setFilterEffect(filter);
    }

    /**
     * Clamps the eraser to at least 10: a size of 4 or 10 gives 10, and 25 gives 25. brushEraser
     * then switches the editor to erasing at that size.
     */
    @Override
    public void onSizeSelected(int size) {
        if (size > 10) {
            photoEditorView.getTzPhotoEditor().setBrushEraserSize(size);
        } else {
            photoEditorView.getTzPhotoEditor().setBrushEraserSize(10);
        }
        photoEditorView.getTzPhotoEditor().brushEraser();
    }

    /**
     * Returns true whenever the editor view has a bitmap. Without one it explains why, in this
     * order. Offline means the image failed to load. Otherwise, a non-empty editor cache triggers
     * the save dialog with an empty callback. Otherwise, the user is asked to pick a photo. Every
     * false return has told the user something.
     */
    @Override
    public boolean canSaveImage() {
        String message = null;
        if (photoEditorView.getBitmap() == null) {
            if (!AppComponent.getInstance().getNetworkModule().isOnline(this)) {
                message = "Error in loading Image, Please check your network connectivity.";
            } else if (!photoEditorView.getTzPhotoEditor().isCacheEmpty()) {
                showSaveDialog("Please save image", new SaveDialogCallback() {
                    @Override
                    public void onComplete(boolean success, Bitmap bitmap) {

                    }
                });
                return false;
            } else {
                message = "Please select photo by tap on camera button";
            }
            showSnackbarMessage(Gravity.CENTER, message);
            return false;
        }
        return true;
    }

    /**
     * Setup order matters. The theme is applied before super.onCreate so it affects the window,
     * and views are bound before the adapters and sheets use them. All four launchers are
     * registered here because registerForActivityResult must be called before the activity is
     * started.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppComponent.getInstance().getAppConfig().applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        TAG = "PhotoEditorActivity";

        Bundle extras = (getIntent() != null && getIntent().getExtras() != null) ? getIntent().getExtras() : new Bundle();

        // Replaces the default title with the extra, which is null when the caller did not supply
        // it.
        screenTitle = extras.getString("BUNDLE_KEY_SCREEN_TITLE");

        bindViews();
        shapeBuilder = new ShapeBuilder()
                .withShapeColor(Color.RED)
                .withShapeOpacity(100)
                .withShapeSize(25.0F)
                .withShapeType(ShapeType.Brush.INSTANCE);


        pickerHelper = new EmojiBottomSheet();
        pickerHelper.setListener(this);

        // Each of the five panels is a vertical list whose adapter is built with this activity,
        // which implements FilterListener.
        LinearLayoutManager imageFilterLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        filterList.setLayoutManager(imageFilterLayoutManager);
        filterList.setAdapter(new ImageFilterAdapter(this, this));

        LinearLayoutManager cropMaskLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        maskList.setLayoutManager(cropMaskLayoutManager);
        maskList.setAdapter(new CropMaskAdapter(this, this));

        LinearLayoutManager frameBorderLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        frameBorderList.setLayoutManager(frameBorderLayoutManager);
        frameBorderList.setAdapter(new FrameBorderAdapter(this, this));

        LinearLayoutManager specialFilterLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        specialFilterList.setLayoutManager(specialFilterLayoutManager);
        specialFilterList.setAdapter(new SpecialFilterAdapter(this, this));

        LinearLayoutManager overlayLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        overlayList.setLayoutManager(overlayLayoutManager);
        overlayList.setAdapter(new OverlayAdapter(this, this));

        // The listener is set before the background loads, so editor events such as text taps
        // reach this activity from the start.
        photoEditorView.getTzPhotoEditor().setOnPhotoEditorListener(this);

        // The sheets start with the current builder and eraser size, so their controls match the
        // editor when first shown.
        brushPanel = new PaintBrushSheet(this);
        brushPanel.setBrushAndListener(this, shapeBuilder);

        eraserPanel = new EraserSettingsSheet(this);
        eraserPanel.setListenerAndSize(this, (int) photoEditorView.getTzPhotoEditor().getEraserSize());

        // The background comes from the first usable source, in this order: an http URL loaded
        // through Glide, a CAPTURE_IMAGE marker that starts the permission and capture flow, a
        // content URI or file path, or else a bitmap extra. If none is present, only an error is
        // logged.
        imagePath = extras.getString("BUNDLE_KEY_URL");
        sourceBitmap = (Bitmap) extras.getParcelable("BUNDLE_KEY_BITMAP");
        if (photoEditorView.getSource() != null) {
            if (imagePath != null) {

                if (imagePath.trim().startsWith("http")) {
                    Glide.with(this)
                            .load(imagePath)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(photoEditorView.getSource());
                } else if (imagePath.trim().startsWith("CAPTURE_IMAGE")) {
                    requestPermissionsAndProceed(3, screenTitle);

                } else {
                    Uri imageUri;
                    // Content URIs are parsed directly and plain paths are turned into a shareable
                    // URI; a null result leaves the background empty.
                    if (imagePath.startsWith("content://")) {
                        imageUri = Uri.parse(imagePath);
                    } else {
                        imageUri = FileShareUtils.getUri(this, new File(imagePath));
                    }
                    if (imageUri != null)
                        photoEditorView.getSource().setImageURI(imageUri);
                }
            } else if (sourceBitmap != null) {
                photoEditorView.getSource().setImageBitmap(sourceBitmap);
            } else {
                AppComponent.getInstance().getLogger().logError(TAG, "imageLocalAbsPath is null");
            }
        } else {
            AppComponent.getInstance().getLogger().logError(TAG, "mPhotoEditorView.getSource() is null");
        }
        initialize();
        // Receives the branding screen's result, the only launch in this class that uses this
        // launcher. A returned BUNDLE_KEY_URL path that exists replaces imagePath and the
        // background.
        imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new androidx.activity.result.ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    String imagePath = data.getStringExtra("BUNDLE_KEY_URL");
                    if (imagePath != null && new File(imagePath).exists()) {
                        setImagePath(PhotoEditorActivity.this, imagePath);
                        Uri filphotaEditorActivityeUri = FileShareUtils.getUri(PhotoEditorActivity.this, new File(getImagePath(PhotoEditorActivity.this)));
                        if (filphotaEditorActivityeUri != null)
                            getPhotoEditorView(PhotoEditorActivity.this).getSource().setImageURI(filphotaEditorActivityeUri);
                    }
                    System.out.println(data);
                }

            }
        });

        stickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new androidx.activity.result.ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    String stickerUrl = data.getStringExtra("BUNDLE_KEY_URL");
                    // A blank or missing sticker URL is only logged. Otherwise Glide resolves and
                    // decodes it, and the bitmap is added as an image layer.
                    if (stickerUrl != null && stickerUrl.trim().length() > 0) {
                        Glide.with(PhotoEditorActivity.this)
                                .asBitmap()
                                .load(AppComponent.getInstance().getStorageModule().resolveImageUri(PhotoEditorActivity.this, stickerUrl))
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                        if (bitmap != null) {
                                            getPhotoEditorView(PhotoEditorActivity.this).getTzPhotoEditor().addImage(bitmap);
                                        } else {
                                            PhotoEditorActivity.this.showSnackbarMessage(Gravity.CENTER, getString(R.string.something_went_wrong));
                                        }
                                    }

                                    @Override
                                    public void onLoadCleared(Drawable placeholder) {
                                    }
                                });

                    } else {
                        AppComponent.getInstance().getLogger().logError(TAG, "stickerUrl is null");
                    }
                }
            }
        });

        // Turns the text editor's payload into a TextStyleBuilder. It then either adds new text
        // or, in edit mode, updates editingTextView.
        textEditorLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new androidx.activity.result.ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    // The payload comes back under the same PAYLOAD key that openTextEditor sends.
                    QuotePayload payload = data.getParcelableExtra("PAYLOAD");

                    // Blank or missing text adds nothing. The text colour is always set (white is
                    // -1); the other style fields use -1 to mean the builder's default is kept.
                    if (payload != null && payload.getText() != null && payload.getText().trim().length() > 0) {

                        final TextStyleBuilder styleBuilder = new TextStyleBuilder();

                        styleBuilder.withTextColor(payload.getTextColor());

                        if (payload.isStrikeThrough()) {
                            styleBuilder.withTextFlag(Paint.STRIKE_THRU_TEXT_FLAG);
                        }

                        if (payload.isUnderline()) {
                            styleBuilder.withTextFlag(Paint.UNDERLINE_TEXT_FLAG);
                        }

                        if (payload.hasShadow()) {
                            styleBuilder.withTextShadow(1.5f, 8f, 8f, Color.LTGRAY);
                        }

                        // Bold and italic are each checked, so both set gives BOLD_ITALIC, and
                        // either one alone gives BOLD or ITALIC.
                        if (payload.isBold()) {
                            if (payload.isItalic()) {
                                styleBuilder.withTextStyle(Typeface.BOLD_ITALIC);
                            } else {
                                styleBuilder.withTextStyle(Typeface.BOLD);
                            }
                        }

                        if (payload.isItalic()) {
                            if (payload.isBold()) {
                                styleBuilder.withTextStyle(Typeface.BOLD_ITALIC);
                            } else {
                                styleBuilder.withTextStyle(Typeface.ITALIC);
                            }
                        }

                        if (payload.getBackgroundColor() != -1) {
                            styleBuilder.withBackgroundColor(payload.getBackgroundColor());
                        }

                        if (payload.getTextSize() != -1) {
                            styleBuilder.withTextSize(payload.getTextSize());
                        }

                        // With a font name, the text is placed only inside the font callback,
                        // after loading finishes. Without one, it is placed at once with the
                        // builder's default font.
                        if (payload.getFontName() != null && payload.getFontName().trim().length() > 0) {
                            FontLoader.load(PhotoEditorActivity.this, payload.getFontName(), new FontLoader.Callback() {
                                @Override
                                public void onFontLoaded(boolean isUrl, Typeface defaultTypeface) {
                                    styleBuilder.withTextFont(defaultTypeface);

                                    // Edit mode relies on editingTextView still pointing at the
                                    // tapped view. Being static, it stays set until the next tap
                                    // replaces it.
                                    if (payload.isEditMode()) {
                                        getPhotoEditorView(
                                                PhotoEditorActivity.this
                                        ).getTzPhotoEditor().editText(editingTextView, payload.getText(), styleBuilder);
                                    } else {
                                        getPhotoEditorView(
                                                PhotoEditorActivity.this
                                        ).getTzPhotoEditor().addText(payload.getText(), styleBuilder);
                                    }
                                }
                            });

                        } else {
                            if (payload.isEditMode()) {
                                getPhotoEditorView(PhotoEditorActivity.this).getTzPhotoEditor()
                                        .editText(editingTextView, payload.getText(), styleBuilder);
                            } else {
                                getPhotoEditorView(PhotoEditorActivity.this).getTzPhotoEditor().addText(payload.getText(), styleBuilder);
                            }
                        }
                    }
                }
            }
        });
        // Receives the cut-out screen's result, applying the same capture-mode rule as the collage
        // branch of onImageSelected. Any exception while reading the result is logged and shown as
        // a generic error.
        cutOutLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new androidx.activity.result.ActivityResultCallback<ActivityResult>() {
            private void addCutOutBitmap(Bitmap bitmap) {
                getPhotoEditorView(PhotoEditorActivity.this).getTzPhotoEditor().addImage(bitmap);
            }

            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    try {
                        Uri imageUri = CutOutRequest.getResultUri(result.getData());
                        if (imageUri != null) {

                            if (getImagePath(PhotoEditorActivity.this) != null && getImagePath(PhotoEditorActivity.this).trim().startsWith("CAPTURE_IMAGE")) {
                                getPhotoEditorView(PhotoEditorActivity.this).getSource().setImageURI(imageUri);
                                setImagePath(PhotoEditorActivity.this, "");
                            } else {

                                Bitmap bitmap = MediaStore.Images.Media.getBitmap(PhotoEditorActivity.this.getContentResolver(), imageUri);
                                if (bitmap != null) {

                                    AsyncTaskRunner.getInstance().execute(new CutOutTask(PhotoEditorActivity.this, bitmap),
                                            cutOutBitmap -> addCutOutBitmap(cutOutBitmap));
                                } else {
                                    showSnackbarMessage(Gravity.CENTER, getString(R.string.something_went_wrong));
                                    AppComponent.getInstance().getLogger().logError(TAG, "CutOut::bitmap is null");
                                }
                            }
                        } else {
                            showSnackbarMessage(Gravity.CENTER, getString(R.string.something_went_wrong));
                            AppComponent.getInstance().getLogger().logError(TAG, "CutOut::imageUri is null");
                        }

                    } catch (Exception e) {
                        AppComponent.getInstance().getLogger().logException(TAG, "CutOut::error", e);
                        showSnackbarMessage(Gravity.CENTER, getString(R.string.something_went_wrong));
                    }


                }
            }
        });

    }

    /**
     * Only the text and its colour are passed to the editor; the other style fields of the placed
     * text are not carried over.
     */
    @Override
    public void onEditTextChangeListener(View rootView, String text, int colorCode) {
        // A tap on placed text opens the text editor on it; the result edits this view.
        editingTextView = rootView;
        QuotePayload payload = new QuotePayload();
        payload.setText(text);
        payload.setTextColor(colorCode);
        payload.setEditMode(true);
        openTextEditor(payload);
    }

    /**
     * The remaining editor callbacks only log or do nothing.
     */
    @Override
    public void onAddViewListener(final ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onRemoveViewListener(final ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onRemoveViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onStartViewChangeListener(final ViewType viewType) {
        Log.d(TAG, "onStartViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onStopViewChangeListener(final ViewType viewType) {
        Log.d(TAG, "onStopViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onTouchSourceImage(final MotionEvent event) {
    }

    /**
     * Central click handler. Each click first disables the tapped view briefly to block repeat
     * taps. Actions that need an image are gated by canSaveImage, which shows its own message when
     * it fails.
     */
    @Override
    public void onClick(View v) {

        AppComponent.getInstance().getStorageModule().disableClickTemporarily(v, 5);

        switch (v.getId()) {

            case R.id.btnAddYourImage:

                getPhotoEditorView(this).getTzPhotoEditor().setBrushDrawingMode(false);
                super.requestPermissionsAndProceed(5, screenTitle);


                break;
            case R.id.btnUndo:

                // Undo and redo run only when an image is loaded.
                if (canSaveImage()) {
                    getPhotoEditorView(this).getTzPhotoEditor().undo();
                }
                break;

            case R.id.btnRedo:
                if (canSaveImage()) {
                    getPhotoEditorView(this).getTzPhotoEditor().redo();
                }
                break;

            case R.id.imgClose:
                // Close goes through onBackPressed, so an open panel is closed first instead of
                // leaving the editor.
                onBackPressed();
                break;


            case R.id.fabShareImage:

                // The progress indicator shows only after the image check passes.
                if (canSaveImage()) {
                    showLoading();
                    // The share chain runs in steps. The editor is flattened to a bitmap, written
                    // to a file under getImageName, then saved to the gallery. Only after a
                    // gallery URI comes back is the image shared and the activity finished.
                    saveEditorBitmap(photoEditorView, new OnSaveBitmap() {
                        @Override
                        public void onBitmapReady(Bitmap saveBitmap) {

                            saveImage(getImageName(), saveBitmap, new PhotoEditor.OnSaveListener() {
                                private void onSharedUri(String imagePath, Uri sharedUri) {

                                    // A null gallery URI ends the flow without a message, after
                                    // hiding the progress indicator.
                                    if (sharedUri != null) {
                                        AppComponent.getInstance().getStorageModule().getMediaUtils().scanFile(PhotoEditorActivity.this, sharedUri);
                                        // Storing the URI and resetting imagePath, sourceBitmap
                                        // and filterApplied mirror the save button, so the saved
                                        // file becomes the new base image.
                                        savedUri = sharedUri;
                                        setImagePath(PhotoEditorActivity.this, imagePath);
                                        sourceBitmap = BitmapFactory.decodeFile(imagePath);
                                        getPhotoEditorView(PhotoEditorActivity.this).getSource().setImageBitmap(sourceBitmap);
                                        filterApplied = false;

                                        // The share uses a URI built from the saved file path, not
                                        // the gallery URI.
                                        Uri photoUri = FileShareUtils.getUri(PhotoEditorActivity.this, new File(getImagePath(PhotoEditorActivity.this)));

                                        if (photoUri != null) {
                                            SharePayload shareData = new SharePayload("Share via:", null, null, photoUri.toString(),
                                                    "image/*", null, SectionType.SECTION_YOUR_CREATIONS_GALLERY.name());

                                            AppComponent.getInstance().getStorageModule().shareContent(PhotoEditorActivity.this, shareData);
                                        }

                                        hideSnackbarDelayed();
                                        showSnackbarMessage(Gravity.CENTER_VERTICAL, "Image Saved Successfully");
                                        // The activity finishes right after handing off the share,
                                        // so the user leaves the editor.
                                        finish();

                                    } else {
                                        hideSnackbarDelayed();
                                    }

                                }

                                @Override
                                public void onFailure(Exception exception) {
                                    hideSnackbarDelayed();
                                    showSnackbarMessage(Gravity.CENTER_VERTICAL, "Failed to save Image");
                                }

                                @Override
                                public void onSuccess(String imagePath) {
                                    // The gallery save gets the last saved URI, null the first
                                    // time, and its callback carries the new URI into onSharedUri.
                                    AppComponent.getInstance().getStorageModule().getMediaUtils().saveImage(PhotoEditorActivity.this, getImageName(), saveBitmap, savedUri,
                                            sharedUri -> onSharedUri(imagePath, sharedUri));
                                }

                            });

                        }

                        // 3.0.2's OnSaveBitmap reports no failure, so nothing calls this.
                        public void onFailure(Exception e) {
                            hideSnackbarDelayed();
                            showSnackbarMessage(Gravity.CENTER_VERTICAL, "Failed to save Image");

                        }
                    });
                }

                break;
            case R.id.fabSaveImage:

                if (canSaveImage()) {
                    showLoading();

                    // Save writes the flattened editor to a file, makes that file the new
                    // background and base bitmap, and clears the filter flag. It then stores the
                    // image in the gallery and remembers the returned URI for the next save or
                    // share.
                    saveImageFromEditor(getImageName(), photoEditorView, new PhotoEditor.OnSaveListener() {
                        @Override
                        public void onFailure(Exception exception) {
                            hideSnackbarDelayed();
                            showSnackbarMessage(Gravity.CENTER_VERTICAL, "Failed to save Image");

                        }

                        private void onUriSaved(Uri savedUri) {

                            // A null gallery URI ends the save with no message.
                            if (savedUri != null) {
                                AppComponent.getInstance().getStorageModule().getMediaUtils().scanFile(PhotoEditorActivity.this, savedUri);
                                PhotoEditorActivity.this.savedUri = savedUri;
                                hideSnackbarDelayed();
                                showSnackbarMessage(Gravity.CENTER_VERTICAL, "Image Saved Successfully");
                            }

                        }

                        @Override
                        public void onSuccess(String imagePath) {
                            // imagePath now names the saved file, which the share and branding
                            // paths read later.
                            setImagePath(PhotoEditorActivity.this, imagePath);
                            sourceBitmap = BitmapFactory.decodeFile(imagePath);
                            getPhotoEditorView(PhotoEditorActivity.this).getSource().setImageBitmap(sourceBitmap);
                            filterApplied = false;
                            AppComponent.getInstance().getStorageModule().getMediaUtils().saveImage(PhotoEditorActivity.this, getImageName(), sourceBitmap, savedUri,
                                    sharedUri -> onUriSaved(sharedUri));

                        }

                    });

                }

                break;

            case R.id.btnBranding:
                if (canSaveImage()) {
                    final String[] employeeArray = {"Business Templates", "Personal Templates",};
                    getPhotoEditorView(this).getTzPhotoEditor().setBrushDrawingMode(false);

                    AppComponent.getInstance().getDialogHelper().showSingleChoiceDialog(this, "Select Branding Type", employeeArray, new ItemSelectedListener() {
                        @Override
                        public void onItemSelected(int which, String item) {
                            // The two choices map index 0 to type 1 (Business Templates) and index
                            // 1 to type 2 (Personal Templates). applyBrandingTemplate does the
                            // saving and the launch.
                            switch (which) {
                                case 0:
                                    applyBrandingTemplate(1);
                                    break;
                                case 1:
                                    applyBrandingTemplate(2);
                                    break;
                            }
                        }
                    });
                }
                break;
            case R.id.toolsActionMenu:
                // Both menus need an image and close any open panel before showing, so at most one
                // panel stays open.
                if (canSaveImage()) {
                    closeOpenFilterPanel();
                    showToolsMenu(v);
                }
                break;

            case R.id.filtersActionMenu:
                if (canSaveImage()) {
                    closeOpenFilterPanel();
                    showFiltersMenu(v);
                }
                break;
        }
    }

    /**
     * Back first closes an open filter panel and clears currentAction. Only when no panel is open
     * does it show the exit dialog.
     */
    @Override
    public void onBackPressed() {
        if (closeOpenFilterPanel()) {
            currentAction = "";
        } else showExitDialog();
    }

}
