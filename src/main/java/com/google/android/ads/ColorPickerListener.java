package com.google.android.ads;

import android.content.DialogInterface;

/**
 * The positive button of a ColorWheelDialogBuilder dialog: the picked colour, and every colour
 * the dialog offers.
 */
public interface ColorPickerListener {
    /**
     * From ColorWheelDialogBuilder, allColors holds only the picked colour.
     */
    void onColorSelected(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
