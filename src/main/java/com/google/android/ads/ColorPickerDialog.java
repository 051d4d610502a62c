package com.google.android.ads;

import android.app.Dialog;
import android.content.Context;

/**
 * A colour wheel dialog starting on the given colour; OK hands the picked colour to the listener.
 */
public class ColorPickerDialog {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    private final Dialog dialog;

    public ColorPickerDialog(Context context, OnColorSelectedListener listener, int initialColor) {
        // The offered colours (third lambda argument) are ignored. Cancel has no listener, so it
        // only closes the dialog. The labels are fixed text.
        dialog = ColorWheelDialogBuilder.with(context)
                .initialColor(initialColor)
                .setPositiveButton("ok", (d, color, allColors) -> listener.onColorSelected(color))
                .setNegativeButton("cancel", null)
                .build();
    }

    public void show() {
        dialog.show();
    }
}
