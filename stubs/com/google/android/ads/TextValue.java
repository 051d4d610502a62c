// Stand-in for the Google Mobile Ads SDK's internal text content of a cached response (not served); ResponseCache reads it with toString().
package com.google.android.ads;

public final class TextValue {
    private final String text;

    public TextValue(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
