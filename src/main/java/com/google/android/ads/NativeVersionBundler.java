/*
 * Singleton that writes native_version 0 into a Bundle; any other argument type throws
 * ClassCastException.
 */
package com.google.android.ads;

import android.os.Bundle;

public final class NativeVersionBundler implements BundleWriter {
  public static final NativeVersionBundler INSTANCE = new NativeVersionBundler();

  private NativeVersionBundler() {}

  @Override
  public final void putNativeVersion(Object bundle) {
    ((Bundle) bundle).putInt("native_version", 0);
  }
}
