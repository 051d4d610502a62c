/*
 * Shows one local image full size in a zoomable view and offers four actions on it: share, delete,
 * edit and open in the system gallery. The image Uri arrives through the arguments Bundle filled
 * by newInstance and is read in onCreate, which also registers the launcher for the system
 * gallery. onCreateView then binds the views, loads the image and attaches the button handlers.
 * Deleting the image or returning from the system gallery ends the host activity with RESULT_OK
 * and a reload flag.
 */
package com.evdenia.widget.localgallery;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.DialogActionListener;
import com.google.android.ads.ScreenshotSaver;
import com.google.android.ads.MessageDialogs;
import com.google.android.ads.Router;
import com.google.android.ads.SharePayload;
import com.evdenia.happysundaygreetings.R;
import com.getbase.floatingactionbutton.FloatingActionButton;

public class LocalGalleryPagerItemFragment extends Fragment {
    private final String TAG = "LocalGalleryPagerItemFragment";

    View rootView;
    BaseActivity hostActivity;

    @BindView(R.id.fabShareImage) FloatingActionButton fabShareImage;
    @BindView(R.id.fabDeleteImage) FloatingActionButton fabDeleteImage;
    @BindView(R.id.fabEditImage) FloatingActionButton fabEditImage;
    @BindView(R.id.fabOpenInSystemGallery) FloatingActionButton fabOpenInSystemGallery;
    @BindView(R.id.photoView) PhotoView photoView;

    private Uri filePath;

    public LocalGalleryPagerItemFragment() {
        // Required empty public constructor
    }

    /**
     * The Uri travels in the arguments Bundle under FILE_PATH, so it is still there when the
     * system recreates the fragment through the empty constructor.
     */
    public static LocalGalleryPagerItemFragment newInstance(Uri filePath) {
        Bundle args = new Bundle();
        args.putParcelable("FILE_PATH", filePath);

        LocalGalleryPagerItemFragment fragment = new LocalGalleryPagerItemFragment();
        fragment.setArguments(args);  // set the args
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the key is absent, filePath stays null, and the share and gallery handlers skip their
        // work.
        if(getArguments().containsKey("FILE_PATH")) {
            filePath = getArguments().getParcelable("FILE_PATH");
        }

        // Returning from the system gallery asks the caller to reload
        galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>(){
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Whatever result comes back, a cancelled one included, the host activity
                        // is ended with the reload flag.
                        LocalGalleryPagerItemFragment.this.setResultAndFinish();
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_localgallery_item, container, false);
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        hostActivity = (BaseActivity)getActivity();
        // This fills the @BindView fields from rootView. Every use of the buttons and photoView
        // below depends on it having run first.
        ButterKnife.bind(this, rootView);

        initViews();

        // With DiskCacheStrategy.NONE, Glide keeps no disk copy of the image, so each load reads
        // the file at the Uri again.
        Glide.with(this).load(filePath).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(photoView);

        fabShareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // share file
                if(filePath != null) {
                    SharePayload info = new SharePayload("Share via:", null, null,
                            filePath.toString(), "image/*", null, null);
                    AppComponent.getInstance().getStorageModule().shareContent(hostActivity, info);
                }

            }
        });

        fabDeleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageDialogs.show(hostActivity,
                        "Delete image?",
                        "Delete",
                        "Cancel",
                        null,
                        new DialogActionListener() {
                            @Override
                            public void onNegative(DialogFragment dialog) {
                            }

                            @Override
                            public void onPositive(DialogFragment dialog) {
                                // Delete
                                try {
                                    ScreenshotSaver activateImage = AppComponent.getInstance().getStorageModule().getMediaUtils();
                                    // The screen closes only when deleteImage reports success, and
                                    // a false return leaves the viewer open. Any exception falls
                                    // back to a message and opens the same Uri in the system
                                    // gallery.
                                    if (activateImage.deleteImage(hostActivity, filePath)) {
                                        setResultAndFinish();
                                    }
                                }
                                catch (Exception ex) {
                                    hostActivity.showMessage("Please delete image using your phone's gallery app.");
                                    openInSystemGallery(filePath);
                                }
                            }

                            @Override
                            public void onNeutral(DialogFragment dialog) {
                            }
                        }
                );
            }
        });

        fabEditImage.setOnClickListener(this::onEditImageClicked);

        fabOpenInSystemGallery.setOnClickListener(this::onOpenInSystemGalleryClicked);

        return rootView;
    }

    private void initViews () {
    }

    private void onEditImageClicked(View v) {
        Router.getInstance().openPhotoEditor(hostActivity, filePath.toString(), "Image Editor");
        AppComponent.getInstance().getAdsModule().showInterstitialAd(hostActivity, null);
        // The host activity is finished right after the editor is started and an interstitial is
        // requested, so this viewer is not kept behind the editor.
        requireActivity().finish();
    }

    ActivityResultLauncher<Intent> galleryLauncher = null;
    private void onOpenInSystemGalleryClicked(View v) {
        openInSystemGallery(this.filePath);
    }





    private void openInSystemGallery(Uri filePath) {
        if (filePath != null) {
            Intent intent = new Intent();
            // The read grant lets the receiving app open a content Uri it could not read on its
            // own. Launching through galleryLauncher, not startActivity, is what triggers the
            // reload callback registered in onCreate.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(filePath, "image/*");
            galleryLauncher.launch(intent);
        }
        else {
            AppComponent.getInstance().getLogger().log(TAG, "Local image transfer to system gallery has error.");
        }
    }

    private void setResultAndFinish () {
        Intent dataIntent = new Intent();
        // This RESULT_OK result carrying RELOAD_REQUESTED set to true is the only result the
        // fragment sets. A successful delete and the return from the gallery both end up here.
        dataIntent.putExtra("RELOAD_REQUESTED", true);
        hostActivity.setResult(Activity.RESULT_OK, dataIntent);

        hostActivity.finish();
    }
}
