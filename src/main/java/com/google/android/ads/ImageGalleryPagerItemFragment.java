/*
 * Shows one gallery image in a pager page, with a share-or-edit button and a like button. onCreate
 * reads the item, the favourites flag and the title from the arguments. onCreateView then inflates
 * the layout, binds the views, loads the image with Glide and wires both buttons, and every one of
 * those steps reads mediaFile. Liking flips the item's flag, saves it through the data module and
 * sets an activity result asking the caller to refresh its favourites page. Items with no URL,
 * GIFs and apps in the KIDS category get a plain share action instead of the editor.
 */
package com.google.android.ads;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.happysundaygreetings.R;
import com.getbase.floatingactionbutton.FloatingActionButton;

public class ImageGalleryPagerItemFragment extends BaseFragment {

    private final String logTag = "ImageGalleryPagerItemFragment";

    private MediaFile mediaFile;
    private String screenTitle;
    private boolean favSection;

    BaseActivity activity;
    PhotoView photoView;
    LinearLayout speechLayout;
    FloatingActionButton shareButton;
    FloatingActionButton likeButton;

    FloatingActionButton playSoundButton;
    FloatingActionButton openWritingPadButton;

    /**
     * The supplied bundle must carry the keys that onCreate reads.
     */
    public static ImageGalleryPagerItemFragment newInstance(Bundle bundle) {
        ImageGalleryPagerItemFragment fragment = new ImageGalleryPagerItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Packs the item, the favourites flag and the title under the key strings that onCreate reads
     * back, so the strings in both places must match exactly.
     */
    public static ImageGalleryPagerItemFragment newInstanceFor(String screenTitle, boolean favSection, MediaFile imageGalleryItem) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_IMAGEGALLERY_SELECTED", imageGalleryItem);
        bundle.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", favSection);
        bundle.putString("BUNDLE_KEY_SCREEN_TITLE", screenTitle);
        ImageGalleryPagerItemFragment fragment = new ImageGalleryPagerItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must run after rootView is inflated, because each lookup searches that view tree.
     */
    private void bindViews() {
        shareButton = rootView.findViewById(R.id.fabShareImage);
        likeButton = rootView.findViewById(R.id.fabLikeImage);
        photoView = rootView.findViewById(R.id.photoView);

        speechLayout = rootView.findViewById(R.id.LinearLayout_speech);

        playSoundButton = rootView.findViewById(R.id.ImageButton_playSound);
        openWritingPadButton = rootView.findViewById(R.id.ImageButton_openWritingPad);
    }

    /**
     * Opens the photo editor on this image's URL, then asks the ads module to show an interstitial
     * on the same activity.
     */
    private void openImageEditor() {
        Router.getInstance().openPhotoEditor(activity, mediaFile.getUrl(), "Image Editor");
        AppComponent.getInstance().getAdsModule().showInterstitialAd(activity, null);
    }

    /**
     * The flag flips and the button updates before the asynchronous save, so the screen does not
     * wait for storage. The logged event and snackbar text then follow the new state.
     */
    private void toggleLiked() {
        if (mediaFile.isLiked()) {
            mediaFile.setLiked(false);
        } else {
            mediaFile.setLiked(true);
        }
        updateLikeButton(mediaFile.isLiked());
        AppComponent.getInstance().getDataModule().updateMediaFileAsync(activity, mediaFile);

        if (mediaFile.isLiked()) {
            AppComponent.getInstance().getAnalytics().logEvent(activity, "MediaFile->add in fav", "Id=" + mediaFile.getUuid() + ", url=" + mediaFile.getUrl());
            activity.showSnackbarMessage(Gravity.CENTER_VERTICAL, "Added in your favourites.");
        } else {
            AppComponent.getInstance().getAnalytics().logEvent(activity, "MediaFile->remove from fav", "Id=" + mediaFile.getUuid() + ", url=" + mediaFile.getUrl());
            activity.showSnackbarMessage(Gravity.CENTER_VERTICAL, "Removed from your favourites.");
        }
    }

    /**
     * The title names the action the next tap performs: "Un-Like" while liked, "Like" otherwise.
     */
    private void updateLikeButton(boolean isLiked) {

        if (isLiked) {
            likeButton.setIcon(R.drawable.ic_action_favorite_liked);
            likeButton.setTitle("Un-Like");
        } else {
            likeButton.setIcon(R.drawable.ic_action_favorite);
            likeButton.setTitle("Like");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //get selected item
        Bundle data = getArguments();
        // Only the selected item is guarded. If it is absent, mediaFile stays null and the first
        // read in onCreateView throws. getArguments() must be non-null, so the fragment has to be
        // built through one of the two factory methods.
        if (data.containsKey("BUNDLE_KEY_IMAGEGALLERY_SELECTED")) {
            mediaFile = data.getParcelable("BUNDLE_KEY_IMAGEGALLERY_SELECTED");
        }
        // Missing keys fall back to a non-favourites section and an empty title.
        favSection = data.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false);
        screenTitle = data.getString("BUNDLE_KEY_SCREEN_TITLE", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gallery_item, container, false);
        // The hosting activity must be a BaseActivity, or this cast fails.
        activity = (BaseActivity) getActivity();

        bindViews();

        AppComponent.getInstance().getAnalytics().logEvent(activity, "MediaFile->image displayed in gallery", "Id=" + mediaFile.getUuid() + ", url=" + mediaFile.getUrl());

        // The storage module turns the URL into a loadable URI, and the placeholder animation
        // shows until Glide fills the photo view.
        Glide.with(activity)
                .load(AppComponent.getInstance().getStorageModule().resolveImageUri(activity, mediaFile.getUrl()))
                .placeholder(R.drawable.progress_animation)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(photoView);

        // The click handler below repeats this test, and the two must stay identical so the icon
        // matches the action taken. For example, "photo.GIF" lowercases to "photo.gif" and ends
        // with "gif", so it gets the share icon.
        if ((mediaFile.getUrl() == null || mediaFile.getUrl().toLowerCase().endsWith("gif") || AppComponent.getInstance().getAppConfig().isAppCategory("KIDS"))) {
            //no edit option for KIDS
            shareButton.setIcon(R.drawable.ic_share);
        } else {
            shareButton.setIcon(R.drawable.ic_arrow_forward_white_24dp);
        }

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks further taps on this button for a while, so one burst of taps starts only
                // one share or edit.
                AppComponent.getInstance().getStorageModule().disableClickTemporarily(shareButton, 5);

                if ((mediaFile.getUrl() == null || mediaFile.getUrl().toLowerCase().endsWith("gif") || AppComponent.getInstance().getAppConfig().isAppCategory("KIDS"))) {
                    AppComponent.getInstance().getAnalytics().logEvent(activity, "MediaFile->image shared", "Id=" + mediaFile.getUuid() + ", url=" + mediaFile.getUrl());
                    AppComponent.getInstance().getStorageModule().shareRemoteImage(activity, mediaFile.getUrl());
                } else {
                    AppComponent.getInstance().getAnalytics().logEvent(activity, "MediaFile->edit image", "Id=" + mediaFile.getUuid() + ", url=" + mediaFile.getUrl());
                    openImageEditor();
                }

            }
        });

        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks repeated taps for a while, so a quick double tap does not toggle the like
                // twice.
                AppComponent.getInstance().getStorageModule().disableClickTemporarily(likeButton, 2);
                AppComponent.getInstance().getAnalytics().logEvent(activity, "MediaFile->image liked", "Id=" + mediaFile.getUuid() + ", url=" + mediaFile.getUrl());
                toggleLiked();
                // The result is set after every toggle, whether the item ended liked or unliked,
                // so the caller refreshes its favourites list either way.
                Intent intent = new Intent();
                intent.putExtra("BUNDLE_KEY_REFRESH_FAV_PAGE", true);
                activity.setResult(Activity.RESULT_OK, intent);
            }
        });

        // Sets the button's initial look from the stored state. After that, toggleLiked keeps it
        // in step.
        updateLikeButton(mediaFile.isLiked());

        return rootView;
    }

    /**
     * Returns the title taken from the arguments, or an empty string if none was given.
     */
    @Override
    public String getScreenTitle() {
        return screenTitle;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
