package com.google.android.ads;

import android.graphics.Bitmap;

/**
 * Base of the photo editor and photo frame screens: the image being edited, the filter state and
 * the saving (PNG, transparency kept, with the storage permission asked for) of PhotoSaveActivity.
 */
public abstract class EditorBaseActivity extends PhotoSaveActivity {
    /** Log tag; each screen sets its own in onCreate. */
    public static String TAG = "EditorBaseActivity";
    /** The image as it was before the filters and edits not yet saved, for Discard to go back to. */
    public Bitmap sourceBitmap;
    /** True once a filter is applied and not yet saved. */
    public boolean filterApplied = false;
    protected String currentAction = "";
    /** The image with the last filter drawn on it; sourceBitmap stays as it was. */
    private Bitmap editedBitmap;

    /**
     * The image the filter lists work on; the photo editor returns the image it shows.
     */
    public Bitmap getEditedBitmap(boolean... flags) {
        return editedBitmap != null ? editedBitmap : sourceBitmap;
    }

    /**
     * Replaces the image being edited, as a filter list does with its result.
     */
    public void setEditedBitmap(Bitmap bitmap) {
        editedBitmap = bitmap;
    }
}
