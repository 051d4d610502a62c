/*
 * Stateless singleton function that wraps a non-null String in a new vt5 and maps null to null.
 */
package com.google.android.tz;

public final class st5 implements qf6 {

    public static final st5 a = new st5();

    private st5() {
    }

    @Override
    public final Object apply(Object object) {
        String input = (String) object;
        if (input == null) {
            return null;
        } else {
            return new vt5(input);
        }
    }
}
