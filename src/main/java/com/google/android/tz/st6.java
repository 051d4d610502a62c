/*
 * Empty final class with no members besides its default constructor.
 */
package com.google.android.tz;

public final class st6 {}
