package com.google.android.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

import com.evdenia.features.bgeraser.CutOutActivity;

/**
 * Opens the background eraser on an image; its result carries the Uri of the cut-out PNG.
 */
public class CutOutRequest {
    public static final String EXTRA_SOURCE = "CUTOUT_SOURCE";
    public static final String EXTRA_RESULT = "CUTOUT_RESULT";
    private Uri imageUri;

    public static CutOutRequest create() {
        return new CutOutRequest();
    }

    public CutOutRequest setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
        return this;
    }

    public void start(Activity activity, ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(activity, CutOutActivity.class);
        // A null Uri is still sent if setImageUri was not called.
        intent.putExtra(EXTRA_SOURCE, imageUri);
        launcher.launch(intent);
    }

    /**
     * The cut-out image's Uri from a RESULT_OK result, or null.
     */
    public static Uri getResultUri(Intent data) {
        // Null when no data came back or the data lacks the extra.
        return data == null ? null : (Uri) data.getParcelableExtra(EXTRA_RESULT);
    }
}
