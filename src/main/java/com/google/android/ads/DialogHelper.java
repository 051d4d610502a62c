/*
 * Builds and shows AlertDialogs at once; neither method keeps a reference to the dialog.
 */
package com.google.android.ads;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Plain choice and message dialogs.
 */
public class DialogHelper {
    public void showSingleChoiceDialog(Activity activity, String title, String[] items, ItemSelectedListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(items, (dialog, which) -> listener.onItemSelected(which, items[which]))
                .show();
    }

    public void showMessageDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
