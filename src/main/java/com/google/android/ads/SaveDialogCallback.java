package com.google.android.ads;

import android.graphics.Bitmap;

/**
 * Told when the editor's save prompt ends with Save (success, the flattened image) or Discard
 * (false, null); Cancel calls nothing.
 */
public interface SaveDialogCallback {
    /**
     * bitmap is null whenever success is false.
     */
    void onComplete(boolean success, Bitmap bitmap);
}
