package com.evdenia.dtos.models;

/**
 * How a web link opens; the backend's webUrlType carries the value, compared ignoring case.
 */
public enum WebUrlType {
    /**
     * Each value's string equals its constant name, so getValue and name() give the same text.
     */
    EXTERNAL("EXTERNAL"),
    INTERNAL("INTERNAL"),
    HTML_SOURCE("HTML_SOURCE"),
    INTERNAL_FULLSCREEN_LANDSCAPE("INTERNAL_FULLSCREEN_LANDSCAPE"),
    INTERNAL_FULLSCREEN_PORTRAIT("INTERNAL_FULLSCREEN_PORTRAIT");

    private final String value;

    WebUrlType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
