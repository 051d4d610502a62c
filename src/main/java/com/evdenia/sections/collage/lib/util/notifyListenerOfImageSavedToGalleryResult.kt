package com.evdenia.sections.collage.lib.util

import android.net.Uri

/**
 * Reports success as a flag derived from whether the URI is non-null.
 */
internal suspend fun ImageUtil.SaveListener.notifyListenerOfImageSavedToGalleryResult(uri: Uri?) {
    // The save counts as successful only when a URI was produced
    onSaveResult(uri != null, uri)
}
