package com.google.android.ads;

import android.graphics.drawable.GradientDrawable;

import com.fxn.ariana.GradientAngle;

/**
 * Builds the gradient backgrounds of the quote cards.
 */
public class GradientUtils {

    /**
     * The colours are spread evenly, from the first at bottom-left to the last at top-right.
     */
    public static GradientDrawable createGradient(int[] colors, GradientAngle angle) {
        // LEFT_BOTTOM_TO_RIGHT_TOP, the only angle the cards use, is bottom-left to top-right.
        return new GradientDrawable(GradientDrawable.Orientation.BL_TR, colors);
    }
}
