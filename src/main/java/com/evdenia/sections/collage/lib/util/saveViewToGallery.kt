/*
 * Turns the view into a bitmap with createBitmap, then passes the activity as the Context to
 * saveBitmapToGalleryAndNotifyListener.
 */
package com.evdenia.sections.collage.lib.util

import android.app.Activity
import android.view.View

internal suspend fun View.saveViewToGallery(
    activity: Activity,
    listener: ImageUtil.SaveListener
) {
    createBitmap().saveBitmapToGalleryAndNotifyListener(activity, listener)
}
