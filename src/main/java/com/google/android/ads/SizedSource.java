/*
 * Read-only contract exposing a count, a version number and a readiness flag.
 */
package com.google.android.ads;

interface SizedSource {

  int getCount();

  int getVersion();

  boolean isReady();
}
