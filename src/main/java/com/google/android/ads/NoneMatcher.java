/*
 * Abstract base matcher whose toString always returns the fixed text "CharMatcher.none()".
 */
package com.google.android.ads;

abstract class NoneMatcher extends BaseMatcher {
    private final String description;

    NoneMatcher(String name) {
        description = "CharMatcher.none()";
    }

    @Override
    public final String toString() {
        return description;
    }
}
