package com.evdenia.sections.collage.lib.util

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import com.google.android.ads.AppComponent
import com.google.android.ads.FileShareUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * Saving a collage: to the cache for sharing or returning it, or to the gallery album of the
 * app's creations.
 */
object ImageUtil {
    interface SaveListener {
        /** After a save to the cache; null when it failed. */
        fun onSaveAttempted(uri: Uri?)

        /** After a save to the gallery. */
        fun onSaveResult(success: Boolean, uri: Uri?)
    }

    /** Saves the view to the gallery off the main thread; the listener hears back on it. */
    @JvmStatic
    fun saveToGallery(view: View, activity: Activity, listener: SaveListener): Job =
        MainScope().launch { view.saveViewToGallery(activity, listener) }

    /** Saves the view to the cache for sharing off the main thread; the listener hears back on it. */
    @JvmStatic
    fun saveForSharing(view: View, context: Context, listener: SaveListener): Job =
        MainScope().launch { view.prepareViewForSharing(context, listener) }
}

/** The view as drawn now, at its size. */
internal fun View.createBitmap(): Bitmap {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}

/** Writes a PNG into the cache; the Uri is the app's shareable one. */
internal suspend fun Bitmap.saveBitmapToCache(context: Context): Uri? = withContext(Dispatchers.IO) {
    runCatching {
        val dir = File(context.cacheDir, "images").apply { mkdirs() }
        val file = File(dir, "collage_${System.currentTimeMillis()}.png")
        FileOutputStream(file).use { compress(Bitmap.CompressFormat.PNG, 100, it) }
        FileShareUtils.getUri(context, file)
    }.getOrNull()
}

/** Writes a PNG into the album where the app keeps the user's creations. */
internal suspend fun Bitmap.saveBitmapToGallery(context: Context): Uri? = withContext(Dispatchers.IO) {
    runCatching {
        val name = "collage_${System.currentTimeMillis()}.png"
        val album = AppComponent.getInstance().storageModule.mediaUtils.getRelativePath(context)
        if (Build.VERSION.SDK_INT >= 29) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, name)
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                put(MediaStore.Images.Media.RELATIVE_PATH, album)
            }
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
            context.contentResolver.openOutputStream(uri)!!.use { compress(Bitmap.CompressFormat.PNG, 100, it) }
            uri
        } else {
            val file = File(album, name)
            FileOutputStream(file).use { compress(Bitmap.CompressFormat.PNG, 100, it) }
            Uri.fromFile(file).also {
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setData(it))
            }
        }
    }.getOrNull()
}
