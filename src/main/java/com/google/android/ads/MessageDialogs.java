/*
 * Shows a non-cancelable alert whose message and button labels are set by show before the fragment
 * is displayed. Each button press is reported to a DialogActionListener along with the dialog
 * itself. The texts are saved in the instance state, so a recreated fragment rebuilds the same
 * dialog. The listener is not saved, so after recreation the buttons still close the dialog but
 * call nothing.
 */
package com.google.android.ads;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A message dialog with up to three buttons; a null label leaves its button out.
 */
public class MessageDialogs extends DialogFragment {
    private String message;
    private String positive;
    private String negative;
    private String neutral;
    private DialogActionListener listener;

    public static void show(BaseActivity activity, String message, String positive, String negative,
                            String neutral, DialogActionListener listener) {
        MessageDialogs dialog = new MessageDialogs();
        dialog.message = message;
        dialog.positive = positive;
        dialog.negative = negative;
        dialog.neutral = neutral;
        dialog.listener = listener;
        // Back presses and taps outside don't close it; only a button does.
        dialog.setCancelable(false);
        Router.showDialogFragment(activity, dialog);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("message", message);
        outState.putString("positive", positive);
        outState.putString("negative", negative);
        outState.putString("neutral", neutral);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A recreated instance has a null message, and that is when the saved texts are read back;
        // an instance set up by show keeps its own fields.
        if (savedInstanceState != null && message == null) {
            message = savedInstanceState.getString("message");
            positive = savedInstanceState.getString("positive");
            negative = savedInstanceState.getString("negative");
            neutral = savedInstanceState.getString("neutral");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity()).setMessage(message);
        if (positive != null) {
            builder.setPositiveButton(positive, (d, which) -> {
                // listener is null after recreation, hence the check.
                if (listener != null) listener.onPositive(this);
            });
        }
        if (negative != null) {
            builder.setNegativeButton(negative, (d, which) -> {
                if (listener != null) listener.onNegative(this);
            });
        }
        if (neutral != null) {
            builder.setNeutralButton(neutral, (d, which) -> {
                if (listener != null) listener.onNeutral(this);
            });
        }
        return builder.create();
    }
}
