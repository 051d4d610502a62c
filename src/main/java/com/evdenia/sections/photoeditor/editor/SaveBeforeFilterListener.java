/*
 * Maps the three buttons of the save-before-filter dialog. The first saves through
 * SaveBeforeFilterCallback, the second does nothing so the callback never runs, and the third
 * discards changes and reports failure.
 */
package com.evdenia.sections.photoeditor.editor;

import com.google.android.ads.ConfirmDialogListener;
import com.google.android.ads.SaveDialogCallback;

class SaveBeforeFilterListener implements ConfirmDialogListener {
    final PhotoEditorActivity activity;
    final SaveDialogCallback callback;

    SaveBeforeFilterListener(PhotoEditorActivity activity, SaveDialogCallback callback) {
        this.activity = activity;
        this.callback = callback;

    }

    @Override
    public void onFirstButtonClick(androidx.fragment.app.DialogFragment dialog) {

        activity.saveEditorBitmap(PhotoEditorActivity.getPhotoEditorView(activity), new SaveBeforeFilterCallback(this));

    }

    @Override
    public void onSecondButtonClick(androidx.fragment.app.DialogFragment dialog) {

    }

    @Override
    public void onThirdButtonClick(androidx.fragment.app.DialogFragment dialog) {
        // Discard restores the pre-filter base bitmap when one exists, clears the filter flag and
        // removes every added layer. It then calls back with false so the waiting request retries.
        if (activity.sourceBitmap != null)
            PhotoEditorActivity.getPhotoEditorView(activity).getSource().setImageBitmap(activity.sourceBitmap);
        activity.filterApplied = false;
        PhotoEditorActivity.getPhotoEditorView(activity).getTzPhotoEditor().clearAllViews();
        callback.onComplete(false, null);
    }

}
