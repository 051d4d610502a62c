/*
 * Wraps an AlertDialog builder around one colour picker view made in the constructor. Each setter
 * changes that picker or the dialog and returns the same builder, so calls can be chained. The
 * picked colour is read only when the positive button is pressed, and build() creates the dialog
 * without showing it.
 */
package com.google.android.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;

/**
 * Builds a dialog holding a colour wheel; the positive button hands the picked colour to its
 * listener.
 */
public class ColorWheelDialogBuilder {
    private final AlertDialog.Builder builder;
    private final ColorPickerView pickerView;

    /**
     * The picker view is created and put into the dialog only once here. The positive-button
     * handler reads this same instance, so the listener gets whatever is selected at click time.
     */
    private ColorWheelDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        pickerView = new ColorPickerView(context);
        builder.setView(pickerView);
    }

    public static ColorWheelDialogBuilder with(Context context) {
        return new ColorWheelDialogBuilder(context);
    }

    public ColorWheelDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    /**
     * The default start colour, white; a later initialColor replaces it.
     */
    public ColorWheelDialogBuilder applyDefaultStyle() {
        return initialColor(Color.WHITE);
    }

    public ColorWheelDialogBuilder initialColor(int color) {
        pickerView.setInitialColor(color);
        return this;
    }

    /**
     * CIRCLE is the only wheel the picker view draws.
     */
    public ColorWheelDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorWheelDialogBuilder setPositiveButton(String text, ColorPickerListener listener) {
        // allColors holds only the picked colour, so for a pick of red the listener gets red and
        // an array of one element, red.
        builder.setPositiveButton(text, (dialog, which) -> {
            int color = pickerView.getSelectedColor();
            listener.onColorSelected(dialog, color, new Integer[]{color});
        });
        return this;
    }

    public ColorWheelDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /**
     * create() builds the dialog without showing it; the caller must call show() on the result.
     */
    public AlertDialog build() {
        return builder.create();
    }
}
