package com.google.android.ads

/**
 * One collage cell: its size and the position of its top-left corner, in pixels of the collage.
 */
data class ImageSizeAndPos(var width: Float, var height: Float, var x: Float, var y: Float)
