/*
 * Marker interface with no methods, so it has nothing to implement.
 */
package com.google.android.ads;

public interface EmptyMarker2 {
}
