/*
 * Plays one video from the content URI held in the PAYLOAD extra's file path, with the standard
 * media controller anchored to the view. onPause stores the position and onResume seeks back to it
 * and starts playing, so playback also begins by itself when the screen first appears, from
 * position 0.
 */
package com.evdenia.sections.video;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.SharePayload;
import com.evdenia.happysundaygreetings.R;

/**
 * Plays a downloaded video; PAYLOAD.filePath holds its content URI.
 */
public class VideoPlayerActivity extends BaseActivity {

    private final String tag = "VideoPlayerActivity";
    private SharePayload payload;
    private VideoView videoView;
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppComponent.getInstance().getAppConfig().applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        payload = getIntent().getParcelableExtra("PAYLOAD");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_button));
        setSupportActionBar(toolbar);

        videoView = findViewById(R.id.videoView);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own; the snackbar appears instead.
        videoView.setOnErrorListener((mp, what, extra) -> {
            AppComponent.getInstance().getLogger().logError(tag, "Cannot play " + payload.getFilePath(), "what=" + what + ", extra=" + extra);
            showSnackbarMessage(Gravity.CENTER, getString(R.string.something_went_wrong));
            return true;
        });
        // The file path is parsed as a URI rather than opened as a file.
        videoView.setVideoURI(Uri.parse(payload.getFilePath()));
        AppComponent.getInstance().getAnalytics().logEvent(this, "Video->played", payload.getTitle() + ", " + payload.getUrl());
    }

    @Override
    public String getScreenTitle() {
        // Falls back to "Video" when no payload or no title was passed.
        return payload != null && payload.getTitle() != null ? payload.getTitle() : "Video";
    }

    @Override
    public int getLayoutResId() {
        return R.id.LinearLayout_adViewContainer;
    }

    /**
     * The position is kept while the screen is away, and playback goes on from it on return.
     */
    @Override
    protected void onPause() {
        position = videoView.getCurrentPosition();
        videoView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is also the first start: position stays 0 until onPause has stored one.
        videoView.seekTo(position);
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the underlying player before the interstitial ad is offered.
        videoView.stopPlayback();
        AppComponent.getInstance().getAdsModule().showInterstitialAd(this, null);
        super.onDestroy();
    }
}
