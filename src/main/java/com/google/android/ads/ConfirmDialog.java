/*
 * Shows a dialog fragment whose message and button labels travel in its arguments Bundle, so they
 * survive recreation. The listener is kept only in a field that show() sets. onCreateDialog reads
 * the arguments back and wires each non-null label to its own listener callback.
 */
package com.google.android.ads;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * A message with up to three buttons; a null label hides that button. Each button closes the
 * dialog and tells the listener which one was pressed.
 */
public class ConfirmDialog extends DialogFragment {
    private ConfirmDialogListener listener;

    /**
     * Does nothing when the activity is finishing or destroyed, or when its fragment manager has
     * saved state, because committing a fragment after state is saved throws. In that case the
     * caller gets no callback at all.
     */
    public static void show(FragmentActivity activity, String message, String firstButton, String secondButton,
                            String thirdButton, ConfirmDialogListener listener) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (activity.isFinishing() || activity.isDestroyed() || fm.isStateSaved()) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("message", message);
        // The array always has three slots, nulls included, so onCreateDialog can index 0 to 2 by
        // position.
        args.putStringArray("buttons", new String[]{firstButton, secondButton, thirdButton});
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setArguments(args);
        dialog.listener = listener;
        dialog.show(fm, "ConfirmDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Recreated without its listener (after a configuration change) the buttons only close it.
        String[] buttons = requireArguments().getStringArray("buttons");
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setMessage(requireArguments().getString("message"));
        if (buttons[0] != null) {
            // Slots map to Android button roles: first is negative, second positive, third
            // neutral. Their on-screen placement follows the platform, not the argument order.
            builder.setNegativeButton(buttons[0], (d, which) -> {
                if (listener != null) listener.onFirstButtonClick(this);
            });
        }
        if (buttons[1] != null) {
            builder.setPositiveButton(buttons[1], (d, which) -> {
                if (listener != null) listener.onSecondButtonClick(this);
            });
        }
        if (buttons[2] != null) {
            builder.setNeutralButton(buttons[2], (d, which) -> {
                if (listener != null) listener.onThirdButtonClick(this);
            });
        }
        return builder.create();
    }
}
