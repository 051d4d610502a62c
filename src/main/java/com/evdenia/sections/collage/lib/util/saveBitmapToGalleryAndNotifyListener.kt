/*
 * Saves the bitmap with saveBitmapToGallery, then calls onSaveResult, which reports success only
 * when the returned URI is not null.
 */
package com.evdenia.sections.collage.lib.util

import android.content.Context
import android.graphics.Bitmap

internal suspend fun Bitmap.saveBitmapToGalleryAndNotifyListener(
    context: Context,
    listener: ImageUtil.SaveListener
) {
    listener.notifyListenerOfImageSavedToGalleryResult(saveBitmapToGallery(context))
}
