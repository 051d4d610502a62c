/*
 * Passes a possibly null URI unchanged to the listener's onSaveAttempted callback.
 */
package com.evdenia.sections.collage.lib.util

import android.net.Uri

internal suspend fun ImageUtil.SaveListener.notifyListenerBitmapSaveAttempted(uri: Uri?) {
    onSaveAttempted(uri)
}
