/*
 * Exposes one integer layout identifier, assigned once in a static initializer.
 */
package com.google.android.ads;

public final class LayoutRes {
  public static final int LAYOUT_ID;

  static {
    LAYOUT_ID = 2130968725;
  }
}
