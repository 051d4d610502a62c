/*
 * Empty final class whose only member is a no-argument constructor that does nothing.
 */
package com.google.android.ads;

public final class UnusedPlaceholder {
    public UnusedPlaceholder() {
    }
}
