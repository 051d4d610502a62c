package com.evdenia.widget.localgallery;

import androidx.activity.result.ActivityResult;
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

import com.bumptech.glide.b;
import com.bumptech.glide.g;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.ConfirmDialog;
import com.google.android.ads.ConfirmDialogListener;
import com.google.android.ads.ImageDeleter;
import com.google.android.ads.IntentLauncher;
import com.google.android.ads.ResultCallback;
import com.google.android.ads.Router;
import com.google.android.ads.ShareInfo;
import com.google.android.ads.StartForResultContract;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.widget.floatingmenu.FloatingActionButton;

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

    public static LocalGalleryPagerItemFragment newInstance(Uri filePath) {
        Bundle args = new Bundle();
        args.putParcelable("FILE_PATH", filePath);

        LocalGalleryPagerItemFragment fragment = new LocalGalleryPagerItemFragment();
        fragment.h2(args);  // set the args
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // filePath stays null when the argument is missing; share and system-gallery actions then
        // do nothing, but editing would fail on filePath.toString().
        if(T().containsKey("FILE_PATH")) {
            filePath = T().getParcelable("FILE_PATH");
        }

        // Returning from the system gallery asks the caller to reload
        galleryLauncher = W1(new StartForResultContract(),
                new ResultCallback<ActivityResult>(){
                    @Override
                    public void onResult(ActivityResult result) {
                        // Any return from the system gallery, whatever its result, is treated as a
                        // possible change, so the host is asked to reload and closes.
                        LocalGalleryPagerItemFragment.this.setResultAndFinish();
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_localgallery_item, container, false);
        // The cast assumes the host activity is a BaseActivity; any other host throws
        // ClassCastException here.
        hostActivity = (BaseActivity)O();
        // Binding must run after inflation and before the listeners below, which use the bound
        // views.
        ButterKnife.bind(this, rootView);

        initViews();

        ((g) b.v(this).r(filePath).h(DiskCacheStrategy.NONE))
                .z0(photoView);

        fabShareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // share file
                if(filePath != null) {
                    // The Uri is passed as a string with a wildcard image type, so any
                    // image-capable target may be offered.
                    ShareInfo info = new ShareInfo("Share via:", null, null,
                            filePath.toString(), "image/*", null, null);
                    AppComponent.getInstance().getStorageModule().shareContent(hostActivity, info);
                }

            }
        });

        fabDeleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfirmDialog.show(hostActivity,
                        "Delete image?",
                        "Cancel",
                        "Delete",
                        null,
                        new ConfirmDialogListener() {
                            @Override
                            public void onNegativeClick(d dialog) {
                            }

                            @Override
                            public void onPositiveClick(d dialog) {
                                // Delete
                                try {
                                    ImageDeleter activateImage = AppComponent.getInstance().getMediaUtils().getImageDeleter();
                                    // The host is closed only when delete returns true; a false
                                    // result leaves the screen open with no message.
                                    if (activateImage.delete(hostActivity, filePath)) {
                                        setResultAndFinish();
                                    }
                                }
                                catch (Exception ex) {
                                    hostActivity.showMessage("Please delete image using your phone's gallery app.");
                                    openInSystemGallery(filePath);
                                }
                            }

                            @Override
                            public void onNeutralClick(d dialog) {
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
        // The editor is opened before this activity finishes, so control passes to the editor
        // rather than back to the list.
        Router.getInstance().openPhotoEditor(hostActivity, filePath.toString(), "Image Editor");
        AppComponent.getInstance().getActivityHelper().onActivityExit(hostActivity, null);
        O().finish();
    }

    IntentLauncher<Intent> galleryLauncher = null;
    private void onOpenInSystemGalleryClicked(View v) {
        openInSystemGallery(this.filePath);
    }





    private void openInSystemGallery(Uri filePath) {
        if (filePath != null) {
            Intent intent = new Intent();
            // The read grant lets the gallery app open content Uris this app owns; without it,
            // viewing could fail with a permission error.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(filePath, "image/*");
            // galleryLauncher is only set in onCreate, so this must not run before onCreate.
            galleryLauncher.launch(intent);
        }
        else {
            // A null path only produces a log entry; the user gets no feedback.
            AppComponent.getInstance().getLogger().log(TAG, "Local image transfer to system gallery has error.");
        }
    }

    /**
     * Reports RESULT_OK with RELOAD_REQUESTED=true so the caller refreshes its list after a delete
     * or a gallery visit.
     */
    private void setResultAndFinish () {
        Intent dataIntent = new Intent();
        dataIntent.putExtra("RELOAD_REQUESTED", true);
        hostActivity.setResult(Activity.RESULT_OK, dataIntent);

        hostActivity.finish();
    }
}
