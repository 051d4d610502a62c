/*
 * Turns the view into a bitmap with createBitmap, then saves it and reports the outcome through
 * saveBitmapAndNotifyListener.
 */
package com.evdenia.sections.collage.lib.util

import android.content.Context
import android.view.View

internal suspend fun View.prepareViewForSharing(
    context: Context,
    listener: ImageUtil.SaveListener
) {
    createBitmap().saveBitmapAndNotifyListener(context, listener)
}
