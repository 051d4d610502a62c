/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.google.android.ads;

public final class EmptyConfig {
}
