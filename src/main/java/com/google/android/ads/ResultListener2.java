/*
 * Callback that receives a single Outcome when a result is ready.
 */
package com.google.android.ads;

interface ResultListener2 {
  void onResult(Outcome outcome);
}
