package com.google.android.ads;

/**
 * Formats texts the app shows as names, such as its own title.
 */
public class TextFormatter {

    /**
     * Returns the text unchanged; null gives null.
     */
    public static String format(String text) {
        return text;
    }
}
