/*
 * Plays one downloaded sound file and lets the user make it the phone's ringtone, alarm or
 * notification sound, or send it to another app. onCreate reads the file path, title and logo from
 * the intent extras, then preparePlayer loads the file synchronously and wires the seek bar, whose
 * range is the duration in milliseconds. The play button, the progressUpdater runnable and the
 * seek bar share the single MediaPlayer, and each checks it for null, which is how a file that
 * failed to load or a released player is handled. Setting a system sound first registers the file
 * with the media store, then hands the resulting content URI to RingtoneManager.
 */
package com.evdenia.sections.ringtone;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.FileShareUtils;
import com.evdenia.happysundaygreetings.R;
import com.getbase.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.Locale;

/**
 * Plays a downloaded sound (extra SOUND_FILE_ABS_PATH) and sets it as the ringtone, alarm or
 * notification sound, or shares it.
 */
public class RingtoneActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnSetAsRingtone)
    LinearLayout btnSetAsRingtone;
    @BindView(R.id.btnSetAsAlarm)
    LinearLayout btnSetAsAlarm;
    @BindView(R.id.btnSetAsNotification)
    LinearLayout btnSetAsNotification;
    @BindView(R.id.btnShareSound)
    LinearLayout btnShareSound;
    @BindView(R.id.fabPlayPause)
    FloatingActionButton fabPlayPause;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.txtStartTime)
    TextView txtStartTime;
    @BindView(R.id.txtSongTime)
    TextView txtSongTime;

    private final String tag = "RingtoneActivity";
    /**
     * Bound to the main looper, so the progress updater runs on the UI thread and may touch the
     * views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private String filePath;
    private String title;

    /**
     * Moves the seek bar and the elapsed time with the playback twice a second.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // Once the player is null, the runnable stops reposting itself and the loop ends.
            if (mediaPlayer != null) {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                txtStartTime.setText(formatTime(mediaPlayer.getCurrentPosition()));
                handler.postDelayed(this, 500);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before the views are created so that they take it on.
        AppComponent.getInstance().getAppConfig().applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone);
        // Binding must follow setContentView: until then every @BindView field is null, and
        // preparePlayer and the click listeners below all use them.
        ButterKnife.bind(this);

        // Both extras are read before preparePlayer, which opens filePath, and before the title is
        // shown or logged.
        filePath = getIntent().getStringExtra("SOUND_FILE_ABS_PATH");
        title = getIntent().getStringExtra("SOUND_FILE_TITLE");
        setupToolbar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_button));
        setSupportActionBar(toolbar);

        String logo = getIntent().getStringExtra("SOUND_FILE_LOGO");
        // A missing or empty logo leaves the layout's own image in place.
        if (logo != null && logo.length() > 0) {
            Glide.with(this).load(logo).placeholder(R.drawable.placeholder).into((ImageView) findViewById(R.id.ImageView_logo));
        }

        preparePlayer();
        fabPlayPause.setOnClickListener(v -> togglePlayback());
        // Each button passes the RingtoneManager type, the shared folder used on Android 10 and
        // later, and the label shown in messages and analytics events.
        btnSetAsRingtone.setOnClickListener(v -> setAsDefault(RingtoneManager.TYPE_RINGTONE, Environment.DIRECTORY_RINGTONES, "Ringtone"));
        btnSetAsAlarm.setOnClickListener(v -> setAsDefault(RingtoneManager.TYPE_ALARM, Environment.DIRECTORY_ALARMS, "Alarm tone"));
        btnSetAsNotification.setOnClickListener(v -> setAsDefault(RingtoneManager.TYPE_NOTIFICATION, Environment.DIRECTORY_NOTIFICATIONS, "Notification sound"));
        btnShareSound.setOnClickListener(v -> shareSound());
    }

    private void preparePlayer() {
        try {
            // prepare() is synchronous, so the duration is known right after it; any failure in
            // these steps lands in the catch below.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            // On completion the controls return to the start: play icon, bar at 0, elapsed time
            // 00:00.
            mediaPlayer.setOnCompletionListener(mp -> {
                fabPlayPause.setIcon(android.R.drawable.ic_media_play);
                seekBar.setProgress(0);
                txtStartTime.setText(formatTime(0));
            });
            // The bar's range is the duration in milliseconds, so a progress value can be handed
            // straight to seekTo and to formatTime.
            seekBar.setMax(mediaPlayer.getDuration());
            txtSongTime.setText(formatTime(mediaPlayer.getDuration()));
            txtStartTime.setText(formatTime(0));
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    // Only user drags seek; otherwise the updater's own setProgress calls would
                    // seek the player to where it already is every half second.
                    if (fromUser && mediaPlayer != null) {
                        mediaPlayer.seekTo(progress);
                        txtStartTime.setText(formatTime(progress));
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
            AppComponent.getInstance().getLogger().logException(tag, "Cannot play " + filePath, e);
            // A null player makes the play button and the seek bar do nothing, since both check
            // for it.
            mediaPlayer = null;
            showSnackbarMessage(Gravity.CENTER, getString(R.string.something_went_wrong));
        }
    }

    /**
     * Switches between playing and paused, starting or stopping the half-second progress loop with
     * it; does nothing when no player was prepared.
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
            // post rather than postDelayed, so the bar moves at once and then every 500 ms.
            handler.post(progressUpdater);
            fabPlayPause.setIcon(android.R.drawable.ic_media_pause);
        }
    }

    /**
     * Converts milliseconds to minutes and seconds, dropping the part below a second: 125400 ms is
     * 125 s, shown as 02:05. Minutes are not wrapped into hours, so 3700000 ms gives 61:40;
     * Locale.US keeps the digits ASCII whatever the device language.
     */
    public static String formatTime(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * System sounds can only be changed with the "modify system settings" access, which is granted
     * on its own settings page, not by a permission dialog.
     */
    private void setAsDefault(int type, String directory, String label) {
        // Without the access, the user is sent to this app's settings page and nothing is set; the
        // button must be tapped again once it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
            showMessage("Please allow modify system settings, then try again.");
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            return;
        }
        try {
            // The row is inserted first so that RingtoneManager gets a media store URI rather than
            // a file path.
            Uri uri = addToMediaStore(type, directory);
            RingtoneManager.setActualDefaultRingtoneUri(this, type, uri);
            AppComponent.getInstance().getAnalytics().logEvent(this, "Ringtone->set as " + label, title + ", " + filePath);
            showMessage(label + " set successfully.");
        } catch (Exception e) {
            // Any failure, from the insert, the copy or the system call, ends here with a generic
            // message.
            AppComponent.getInstance().getLogger().logException(tag, "Set as " + label + " failed", e);
            showMessage(getString(R.string.something_went_wrong));
        }
    }

    /**
     * The system player reads sounds from the shared media store: from Android 10 the file is
     * copied into the shared folder for its type, before that the downloaded file is registered
     * where it is.
     */
    private Uri addToMediaStore(int type, String directory) throws Exception {
        File file = new File(filePath);
        // The MIME type is guessed from the file's extension; when the name gives no match,
        // audio/mpeg is stored.
        String mimeType = URLConnection.guessContentTypeFromName(file.getName());
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.TITLE, title != null ? title : file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType != null ? mimeType : "audio/mpeg");
        // Only the flag matching the chosen type is true, and IS_MUSIC is false so the sound is
        // not listed among music.
        values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, type == RingtoneManager.TYPE_RINGTONE);
        values.put(MediaStore.Audio.AudioColumns.IS_ALARM, type == RingtoneManager.TYPE_ALARM);
        values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, type == RingtoneManager.TYPE_NOTIFICATION);
        values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);
        ContentResolver resolver = getContentResolver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH places the copy under the shared folder for the type, and the bytes
            // are then streamed into the new row in 8 KB chunks.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, directory);
            Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
            return uri;
        }
        // Before Android 10 the row points at the downloaded file through its absolute path, and
        // no copy is made.
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        return resolver.insert(MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()), values);
    }

    private void shareSound() {
        // FileShareUtils turns the local file into a URI for other apps; a null result stops the
        // share with a message.
        Uri uri = FileShareUtils.getUri(this, new File(filePath));
        if (uri == null) {
            showMessage(getString(R.string.something_went_wrong));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("audio/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The flag grants the receiving app read access to this URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        AppComponent.getInstance().getAnalytics().logEvent(this, "Ringtone->share", title + ", " + filePath);
        startActivity(Intent.createChooser(intent, "Share via:"));
    }

    @Override
    public String getScreenTitle() {
        return title != null ? title : "Ringtone";
    }

    @Override
    public int getLayoutResId() {
        return R.id.LinearLayout_adViewContainer;
    }

    @Override
    protected void onPause() {
        // Pausing through togglePlayback also stops the progress loop and resets the icon; an
        // already paused player is left as it is.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            togglePlayback();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Callbacks are removed before release so that the updater cannot query a released player.
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // An interstitial ad is offered as the screen closes.
        AppComponent.getInstance().getAdsModule().showInterstitialAd(this, null);
        super.onDestroy();
    }
}
