/*
 * Positive, negative and neutral button callbacks, each handed the dialog fragment.
 */
package com.google.android.ads;

import androidx.fragment.app.DialogFragment;

public interface DialogActionListener {
    void onPositive(DialogFragment dialog);

    void onNegative(DialogFragment dialog);

    void onNeutral(DialogFragment dialog);
}
