package com.google.android.ads;

import androidx.fragment.app.DialogFragment;

/**
 * The three buttons of ConfirmDialog, in the order they are passed to show().
 */
public interface ConfirmDialogListener {
    /**
     * Called from the negative button; the dialog closes on its own.
     */
    void onFirstButtonClick(DialogFragment dialog);

    void onSecondButtonClick(DialogFragment dialog);

    void onThirdButtonClick(DialogFragment dialog);
}
