/*
 * Declares an empty final class with no fields or methods.
 */
package com.google.android.ads;

public final class EmptyHolder {
}
