/*
 * Runs a photo-frame editing screen: it loads a frame image and an optional background with Glide,
 * lets the user add cut-out overlays and swap the background, and saves the result. onCreate reads
 * the intent extras, builds the views, starts the image loads and registers two result launchers.
 * Camera or gallery picks reach onImageSelected, go to a cut-out screen, and come back through
 * cutOutLauncher. There the bitmap is processed by CutOutTask and added as an overlay. Saving
 * writes to a temporary path made on first use, then hands that file to PhotoEditorActivity and
 * closes this screen.
 */
package com.evdenia.sections.photoframe;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.google.android.ads.AppComponent;
import com.google.android.ads.AsyncTaskRunner;
import com.google.android.ads.ConfirmDialog;
import com.google.android.ads.ConfirmDialogListener;
import com.google.android.ads.CutOutRequest;
import com.google.android.ads.CutOutTask;
import com.google.android.ads.EditorBaseActivity;
import com.google.android.ads.FileShareUtils;
import com.evdenia.base.ImageSelectorBaseActivity;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.sections.photoeditor.editor.PhotoEditorActivity;
import com.evdenia.sections.photoeditor.editor.stickers.StickerActivity;
import com.getbase.floatingactionbutton.FloatingActionButton;

import ja.burhanrashid52.photoeditor.PhotoEditor;

import java.io.File;
import java.io.IOException;

public class PhotoFrameActivity extends EditorBaseActivity implements View.OnClickListener {

    private TzPhotoFrameView photoFrameView;
    private LinearLayout rootView;
    private String imageUrl, backgroundUrl;
    ActivityResultLauncher<Intent> stickerLauncher = null;
    private ConstraintSet constraintSet = new ConstraintSet();
    /**
     * onCreate overwrites this default with the screen-title extra, which is null when that extra
     * is absent.
     */
    private String screenTitle = "Photo Editor";
    ActivityResultLauncher<Intent> cutOutLauncher = null;
    /**
     * Cached so that every save in this screen's lifetime writes to the same temporary file name.
     */
    private String outputPath = null;

    /**
     * Asks the storage module for a name only on the first call and returns the cached value after
     * that.
     */
    private String getOutputPath()
    {
        if(outputPath == null)
        {
            outputPath = AppComponent.getInstance().getStorageModule().createTempFileName();
        }
        return outputPath;
    }

    /**
     * Must run after setContentView, because it looks up views in that layout, and after
     * backgroundUrl is read, because the background button's visibility depends on it.
     */
    private void initViews() {
        photoFrameView = findViewById(R.id.mPhotoFrameView);
        rootView = findViewById(R.id.mRootView);
        rootView.setBackgroundResource(R.drawable.checkerbg);
        ((FloatingActionButton) findViewById(R.id.mImgCamera)).setOnClickListener(this);
        FloatingActionButton changeBgImageBtn = findViewById(R.id.changeBgImageBtn);
        changeBgImageBtn.setOnClickListener(this);
        // The button shows only for a non-blank background URL, so a value of "  " trims to length
        // 0 and hides it.
        changeBgImageBtn.setVisibility((backgroundUrl != null && backgroundUrl.trim().length() > 0 ? View.VISIBLE : View.GONE));
        ((FloatingActionButton) findViewById(R.id.mImgSave)).setOnClickListener(this);
        ((FloatingActionButton) findViewById(R.id.mImgClose)).setOnClickListener(this);
        ((FloatingActionButton) findViewById(R.id.mImgRemoveLayers)).setOnClickListener(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * Receives the CutOutTask result for a collage pick and places it on the frame as a new
     * overlay.
     */
    private void applyBitmap(Bitmap bitmap) {
        photoFrameView.addOverlay(bitmap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that it is in effect
        // when the layout is inflated.
        AppComponent.getInstance().getAppConfig().applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoframe);
        // With no extras, an empty Bundle is used instead, so each getString below returns null
        // rather than failing, and every URL check that follows sees null.
        Bundle bundle = null;
        if (null != getIntent() && null != getIntent().getExtras()) {
            bundle = getIntent().getExtras();
        }
        if (null == bundle) {
            bundle = new Bundle();
        }
        if (null != bundle) {
            imageUrl = bundle.getString("BUNDLE_KEY_URL");
            backgroundUrl = bundle.getString("BUNDLE_KEY_BG_URL");
            screenTitle = bundle.getString("BUNDLE_KEY_SCREEN_TITLE");
        }
        // Called only after the extras are read, since initViews decides whether the background
        // button is shown from backgroundUrl.
        initViews();

        // The frame image is loaded twice: into the source view without a placeholder, and into
        // the draggable view with a progress placeholder.
        if (imageUrl != null && imageUrl.length() > 0) {
            if (photoFrameView.getSource() != null) {
                Glide.with(this).load(imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(photoFrameView.getSource());
            } else {
                AppComponent.getInstance().getLogger().logError("PhotoFrameActivity", "tzPhotoFrameView.getSource() is null");
            }
            if (photoFrameView.getDraggableImageView() != null) {
                Glide.with(this).load(imageUrl)
                        .placeholder(R.drawable.progress_animation)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(photoFrameView.getDraggableImageView());
            } else {
                AppComponent.getInstance().getLogger().logError("PhotoFrameActivity", "tzPhotoFrameView.getDraggableImageView() is null");
            }
        }

        // This load targets the same draggable view as the frame load above, so when both URLs are
        // set Glide replaces the earlier request on that view and the background is what shows
        // there.
        if (backgroundUrl != null && backgroundUrl.trim().length() > 0) {
            if (photoFrameView.getDraggableImageView() != null) {
                Glide.with(this).load(backgroundUrl).centerCrop()
                        .placeholder(R.drawable.progress_animation).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(photoFrameView.getDraggableImageView());
            } else {
                AppComponent.getInstance().getLogger().logError("PhotoFrameActivity", "tzPhotoFrameView.getDraggableImageView() is null");
            }
        }
        initialize();

        // Both launchers are registered in onCreate, because the Activity Result API requires
        // registration before the activity starts.
        stickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new androidx.activity.result.ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            // The sticker screen returns the chosen background's path under the
                            // same key this screen reads its own image URL from.
                            String resultPath = result.getData().getStringExtra("BUNDLE_KEY_URL");
                            if (resultPath != null && resultPath.trim().length() > 0 && photoFrameView.getDraggableImageView() != null) {
                                // The path is resolved through the storage module first, then
                                // center-cropped into the draggable view, replacing whatever that
                                // view was showing.
                                resultPath = AppComponent.getInstance().getStorageModule().resolveImageUri(PhotoFrameActivity.this, resultPath);
                                Glide.with(PhotoFrameActivity.this)
                                        .load(resultPath).centerCrop()
                                        .placeholder(R.drawable.progress_animation).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                        .into(photoFrameView.getDraggableImageView());
                            } else {
                                AppComponent.getInstance().getLogger().logError("PhotoFrameActivity", "stickerUrl or getDraggableImageView() is null");
                            }
                        }
                    }
                });
        // Handles the cut-out screen's result by decoding the returned Uri into a bitmap, running
        // CutOutTask on it through AsyncTaskRunner, and adding the output as an overlay. A null
        // Uri or bitmap is only logged, and any exception, including a failed decode, is caught
        // and logged, so nothing is added in those cases.
        cutOutLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new androidx.activity.result.ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            try {
                                Uri uri = CutOutRequest.getResultUri(result.getData());
                                if (uri != null) {
                                    Bitmap bitmap = null;
                                    // MediaStore decoding runs on the calling thread here; only
                                    // the cut-out processing is handed to AsyncTaskRunner.
                                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                                    if (bitmap != null) {
                                        AsyncTaskRunner.getInstance().execute(new CutOutTask(PhotoFrameActivity.this, bitmap), processedBitmap -> onBitmapReady(processedBitmap));
                                    } else {
                                        AppComponent.getInstance().getLogger().logError("PhotoFrameActivity", "CutOut Image bitmap is null");
                                    }
                                } else {
                                    AppComponent.getInstance().getLogger().logError("PhotoFrameActivity", "CutOut Image Uri is null");
                                }

                            } catch (Exception ex) {
                                AppComponent.getInstance().getLogger().logException("PhotoFrameActivity", "CutOutActivity onResultActivity error", ex);
                            }
                        }
                    }

                    private void onBitmapReady(Bitmap bitmap) {
                        photoFrameView.addOverlay(bitmap);
                    }
                });
    }

    /**
     * Saving is allowed only once the frame view holds a bitmap. Otherwise the connectivity check
     * picks the message: offline gets the network hint, online gets the generic error, and both
     * return false.
     */
    @Override
    public boolean canSaveImage() {
        if (photoFrameView.getBitmap() != null) {
            return true;
        } else {
            boolean isConnected = AppComponent.getInstance().getNetworkModule().isOnline(this);
            if (!isConnected) {
                showMessage("Error in loading Photoframe, Please check your network connectivity.");
            } else {
                showMessage("Error in loading Photoframe.");
            }
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // With at least one overlay the user is asked to save or discard; with none the screen
        // closes, unless it is already finishing or destroyed.
        if (photoFrameView.getImageOverlayCount() > 0) {
            showDiscardDialog();
        } else {
            if (!isDestroyed() && !isFinishing()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The tapped view is disabled briefly, so quick repeat taps cannot start the same action
        // twice.
        AppComponent.getInstance().getStorageModule().disableClickTemporarily(view, 5);
        switch (view.getId()) {
            case R.id.changeBgImageBtn:
                Intent intent = new Intent(this, StickerActivity.class);
                intent.putExtra("TYPE", "PF_BACKGROUND");
                intent.putExtra("SCREEN_TITLE", "Select Backgrounds");
                // The sticker screen opens in background-picking mode, and its answer arrives in
                // the stickerLauncher callback registered in onCreate.
                stickerLauncher.launch(intent);
                break;
            case R.id.mImgCamera:
                // Hands the value 5 and the screen title to the base class, which later reports
                // the picked image through onImageSelected.
                super.requestPermissionsAndProceed(5, screenTitle);
                break;
            case R.id.mImgClose:
                // Routes through onBackPressed so that closing with overlays still shows the save
                // or discard dialog.
                onBackPressed();
                break;
            case R.id.mImgRemoveLayers:
                photoFrameView.clearOverlays();
                break;
            case R.id.mImgSave:
                try {
                    // keeps the IOException handler valid for the compiler
                    if (false) {
                        throw (IOException) null;
                    }
                    // A save needs a loaded frame and at least one overlay; with a frame but no
                    // overlays, the user is offered Camera or Gallery instead.
                    if (canSaveImage()) {
                        if (photoFrameView.getImageOverlayCount() > 0) {
                            saveEditedImage();
                        } else {
                            showImageSourceDialog();
                        }
                    }
                } catch (IOException ex) {
                    AppComponent.getInstance().getLogger().logError("PhotoFrameActivity", "Exception::" + ex.getMessage() + ", " + ex.getCause());
                }
                break;
        }
    }

    /**
     * On success the editor is opened with the saved path, and this screen is finished so it
     * leaves the back stack. A null path is only logged, which leaves the user here, and a failure
     * shows a snackbar.
     */
    @SuppressLint("MissingPermission")
    private void saveEditedImage() {
        saveImageFromEditor(getOutputPath(), photoFrameView, new PhotoEditor.OnSaveListener() {
            @Override
            public void onSuccess(String imagePath) {
                if (imagePath != null) {
                    Intent intent = new Intent(PhotoFrameActivity.this, PhotoEditorActivity.class);
                    intent.putExtra("BUNDLE_KEY_URL", imagePath);
                    // finish is called before startActivity, so going back from the editor does
                    // not return to this frame screen.
                    finish();
                    startActivity(intent);
                    AppComponent.getInstance().getAdsModule().showInterstitialAd(PhotoFrameActivity.this, null);

                } else {
                    AppComponent.getInstance().getLogger().logError("PhotoFrameActivity", "Saved imagePath::null");
                }
            }

            @Override
            public void onFailure(Exception exception) {
                showSnackbarMessage(Gravity.CENTER_VERTICAL, "Failed to save Image");
            }
        });
    }

    /**
     * The buttons map as follows: first (Camera) requests with 1, second (Cancel) does nothing,
     * and third (Gallery) requests with 2, and both requests end in onImageSelected.
     */
    private void showImageSourceDialog() {
        ConfirmDialog.show(this,
                getString(R.string.msg_missing_overlay_error),
                "Camera",
                "Cancel", "Gallery", new ConfirmDialogListener() {

                    @Override
                    public void onFirstButtonClick(DialogFragment alertDialog) {
                        requestPermissionsAndProceed(1, screenTitle);
                    }

                    @Override
                    public void onSecondButtonClick(DialogFragment alertDialog) {

                    }

                    @Override
                    public void onThirdButtonClick(DialogFragment alertDialog) {
                        requestPermissionsAndProceed(2, screenTitle);
                    }
                });
    }

    /**
     * Shown on back press when overlays exist. Save calls saveEditedImage directly without going
     * through canSaveImage, Cancel keeps the user on the screen, and Discard shows an interstitial
     * and finishes, dropping the overlays.
     */
    private void showDiscardDialog() {
        ConfirmDialog.show(this,
                getString(R.string.msg_save_image),
                "Save", "Cancel", "Discard", new ConfirmDialogListener() {
                    @Override
                    public void onFirstButtonClick(DialogFragment alertDialog) {
                        try {
                            // keeps the IOException handler valid for the compiler
                            if (false) {
                                throw (IOException) null;
                            }
                            PhotoFrameActivity.this.saveEditedImage();
                        } catch (IOException ex) {

                        }
                    }

                    @Override
                    public void onSecondButtonClick(DialogFragment alertDialog) {

                    }

                    @Override
                    public void onThirdButtonClick(DialogFragment alertDialog) {
                        AppComponent.getInstance().getAdsModule().showInterstitialAd(PhotoFrameActivity.this, null);
                        PhotoFrameActivity.this.finish();
                    }
                });
    }

    @Override
    public int getLayoutResId() {
        // Returns the id of the ad view container in this layout.
        return R.id.LinearLayout_adViewContainer;
    }

    @Override
    public String getScreenTitle() {
        // May return null when the screen-title extra was missing, since onCreate copies it
        // unchecked.
        return screenTitle;
    }

    @Override
    public void onImageSelected(final ActivityResult result, final File finalImageFile, final ImageSelectorBaseActivity.MediaSource mediaSource) {
        try {
            switch (mediaSource) {
                case SOURCE_GALLERY:
                case SOURCE_CAMERA:
                    // A missing or nonexistent file is logged; a file that exists but yields no
                    // Uri is dropped without a log entry.
                    if (finalImageFile != null && finalImageFile.exists() == true) {

                        Uri uri = FileShareUtils.getUri(this, finalImageFile);
                        if (uri != null) {
                            // hand the picked image to the cut-out screen
                            CutOutRequest.create().setImageUri(uri)
                                    .start(PhotoFrameActivity.this, cutOutLauncher);

                        }
                    } else {
                        AppComponent.getInstance().getLogger().logError("PhotoFrameActivity", "easyImage->handleActivityResult->onMediaFilesPicked->imageFiles  is null");
                    }
                    break;
                case SOURCE_COLLAGE:
                    // The collage Uri is read from the "DATA" extra; if the result has no intent
                    // or extras, the exception this throws is caught below and logged.
                    Uri uri = (Uri) result.getData().getExtras().get("DATA");
                    if (uri != null) {
                        Bitmap bitmap = null;
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        if (bitmap != null) {
                            // Uses the same off-thread CutOutTask path as the cut-out result, with
                            // applyBitmap placing the output on the frame.
                            AsyncTaskRunner.getInstance().execute(new CutOutTask(PhotoFrameActivity.this, bitmap), processedBitmap -> applyBitmap(processedBitmap));
                        } else {
                            AppComponent.getInstance().getLogger().logError("PhotoFrameActivity", "CutOut Image bitmap is null");
                        }
                    } else {
                        AppComponent.getInstance().getLogger().logError("PhotoFrameActivity", "CutOut Image Uri is null");
                    }
                    break;
            }

        } catch (Exception ex) {

            AppComponent.getInstance().getLogger().logError("PhotoFrameActivity", "Error=" + ex.getMessage());

        }
    }
}
