/*
 * Empty interface with no declared methods.
 */
package com.google.android.tz;

public interface su2 {}
