/*
 * Exposes one integer view identifier, assigned once in a static initializer.
 */
package com.google.android.ads;

public final class ViewIds {

  public static final int TOOLBAR_ID;

  static {
    TOOLBAR_ID = 2131362303;
  }

}
