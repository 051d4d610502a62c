/*
 * Single-method interface for objects that expose a name.
 */
package com.google.android.ads;

public interface TitleProvider {
  String getName();
}
