/*
 * Runs saveBitmapToCache on the bitmap and reports whatever URI it returns, null included, through
 * onSaveAttempted.
 */
package com.evdenia.sections.collage.lib.util

import android.content.Context
import android.graphics.Bitmap

internal suspend fun Bitmap.saveBitmapAndNotifyListener(
    context: Context,
    listener: ImageUtil.SaveListener
) {
    listener.notifyListenerBitmapSaveAttempted(saveBitmapToCache(context))
}
