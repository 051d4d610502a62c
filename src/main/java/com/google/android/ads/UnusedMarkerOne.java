/*
 * Empty final class with no members, so it declares no state or behaviour.
 */
package com.google.android.ads;

public final class UnusedMarkerOne {
}
