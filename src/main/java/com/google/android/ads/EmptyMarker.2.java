package com.google.android.ads;

/**
 * Declares no members; Java supplies its public no-argument constructor.
 */
public final class EmptyMarker {
}
