/*
 * Binder interface for callbacks that report integer progress and completion.
 */
package com.google.android.ads;

import android.os.IInterface;

public interface ProgressListener extends IInterface {
  void onProgress(int progress);

  void onComplete();
}
