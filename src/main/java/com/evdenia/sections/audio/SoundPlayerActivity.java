/*
 * Plays the file at the payload's path with a MediaPlayer prepared synchronously in onCreate,
 * while a Handler on the main looper drives two repeating tasks: the slide rotation every 4
 * seconds and, only while playing, seek bar and time updates every 500 ms. The play/pause button
 * starts or stops both playback and the updates, and leaving the screen pauses playback. If
 * preparing fails, the player stays null, so the controls do nothing. onDestroy removes every
 * pending task, releases the player, then requests an interstitial ad.
 */
package com.evdenia.sections.audio;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.SharePayload;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.sections.ringtone.RingtoneActivity;
import com.getbase.floatingactionbutton.FloatingActionButton;

import java.util.List;

/**
 * Plays a downloaded sound (PAYLOAD.filePath) while its slide images, or else its thumbnail, show
 * one after another.
 */
public class SoundPlayerActivity extends BaseActivity {

    private final String tag = "SoundPlayerActivity";
    /**
     * Bound to the main looper, so both runnables run on the UI thread and may touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SharePayload payload;
    private MediaPlayer mediaPlayer;
    private ImageView slideView;
    private FloatingActionButton fabPlayPause;
    private SeekBar seekBar;
    private TextView txtStartTime;
    /**
     * Grows without bound; slideShow maps it onto a slide with a modulo, so with 3 slides the
     * values 0, 1, 2, 3 show slides 0, 1, 2, 0.
     */
    private int slideIndex = 0;

    /**
     * Reposts itself every 500 ms until togglePlayback or onDestroy removes it; the bar's maximum
     * is the duration in milliseconds, so the current position can be set as progress directly.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                txtStartTime.setText(RingtoneActivity.formatTime(mediaPlayer.getCurrentPosition()));
                handler.postDelayed(this, 500);
            }
        }
    };

    /**
     * Shows the next slide every 4 seconds, wrapping round at the end.
     */
    private final Runnable slideShow = new Runnable() {
        @Override
        public void run() {
            List<String> slides = payload.getSlideImages();
            // Only posted when the list is non-empty, so the modulo never divides by zero; for
            // example, with 3 slides and slideIndex 4 it shows slides.get(1).
            showImage(slides.get(slideIndex % slides.size()));
            slideIndex++;
            handler.postDelayed(this, 4000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate and setContentView so the inflated views pick up the
        // theme.
        AppComponent.getInstance().getAppConfig().applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_player);
        // Read before anything else because the slides, the data source, the title and the
        // analytics event all come from it.
        payload = getIntent().getParcelableExtra("PAYLOAD");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_button));
        setSupportActionBar(toolbar);

        slideView = findViewById(R.id.ImageView_slide);
        fabPlayPause = findViewById(R.id.fabPlayPause);
        seekBar = findViewById(R.id.seekBar);
        txtStartTime = findViewById(R.id.txtStartTime);
        TextView txtSongTime = findViewById(R.id.txtSongTime);

        // With slides, the first one is shown at once when the posted task runs and rotation
        // follows; otherwise the thumbnail is shown once and never changes.
        if (payload.getSlideImages() != null && payload.getSlideImages().size() > 0) {
            handler.post(slideShow);
        } else {
            showImage(payload.getThumbUrl());
        }

        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(payload.getFilePath());
            // Blocks until the file is ready and throws for a path it cannot open, which the catch
            // below handles.
            mediaPlayer.prepare();
            // At the end of the track the button shows play again and the bar returns to zero, so
            // the next tap goes through the start branch of togglePlayback.
            mediaPlayer.setOnCompletionListener(mp -> {
                fabPlayPause.setIcon(android.R.drawable.ic_media_play);
                seekBar.setProgress(0);
            });
            seekBar.setMax(mediaPlayer.getDuration());
            txtSongTime.setText(RingtoneActivity.formatTime(mediaPlayer.getDuration()));
            txtStartTime.setText(RingtoneActivity.formatTime(0));
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    // Only drags by the user seek; the progress updater's own setProgress calls
                    // arrive with fromUser false and are ignored.
                    if (fromUser && mediaPlayer != null) {
                        mediaPlayer.seekTo(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                }
            });
        } catch (Exception e) {
            // Any failure while setting up is logged with the path, the player is set to null so
            // togglePlayback returns early, and a centred message is shown; the rest of onCreate
            // still runs.
            AppComponent.getInstance().getLogger().logException(tag, "Cannot play " + payload.getFilePath(), e);
            mediaPlayer = null;
            showSnackbarMessage(Gravity.CENTER, getString(R.string.something_went_wrong));
        }
        fabPlayPause.setOnClickListener(v -> togglePlayback());
        // Sits after the try, so the event is logged even when the sound could not be prepared.
        AppComponent.getInstance().getAnalytics().logEvent(this, "Sound->played", payload.getTitle() + ", " + payload.getUrl());
    }

    private void showImage(String url) {
        Glide.with(this)
                .load(AppComponent.getInstance().getStorageModule().resolveImageUri(this, url))
                .placeholder(R.drawable.placeholder)
                .into(slideView);
    }

    /**
     * Without a player this is a no-op. Pausing removes the progress updater and starting posts it
     * again; the icon shows the action the next tap will take.
     */
    private void togglePlayback() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(progressUpdater);
            fabPlayPause.setIcon(android.R.drawable.ic_media_play);
        } else {
            mediaPlayer.start();
            handler.post(progressUpdater);
            fabPlayPause.setIcon(android.R.drawable.ic_media_pause);
        }
    }

    @Override
    public String getScreenTitle() {
        // Falls back to "Sound" when the payload or its title is null, so a call made before
        // onCreate reads the extra still returns text.
        return payload != null && payload.getTitle() != null ? payload.getTitle() : "Sound";
    }

    @Override
    public int getLayoutResId() {
        return R.id.LinearLayout_adViewContainer;
    }

    @Override
    protected void onPause() {
        // Only toggles when playing, because togglePlayback on a paused player would start it.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            togglePlayback();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The null token removes every pending post, both the slide and progress runnables, so
        // none of them touches the views or the player after release.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Set to null after release so any later check sees no player.
            mediaPlayer = null;
        }
        AppComponent.getInstance().getAdsModule().showInterstitialAd(this, null);
        super.onDestroy();
    }
}
