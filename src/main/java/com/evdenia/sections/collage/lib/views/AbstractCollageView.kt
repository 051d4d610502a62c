package com.evdenia.sections.collage.lib.views

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.android.ads.ImageSizeAndPos
import kotlin.math.abs
import kotlin.math.min

/**
 * A collage of totalImages cells. Subclasses place the cells (initImageCells) and move the shared
 * dividers when a cell's edge is dragged; handleTouch turns a drag into deltas and a tap into
 * onImageClick.
 */
abstract class AbstractCollageView(
    context: Context,
    attrs: AttributeSet?,
    totalImages: Int,
    defStyleAttr: Int,
    defStyleRes: Int,
    bordered: Boolean,
    private val images: Array<Uri>?
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    enum class Edge {
        TOP_LEFT_CORNER, TOP_RIGHT_CORNER, BOTTOM_LEFT_CORNER, BOTTOM_RIGHT_CORNER,
        TOP_SIDE, BOTTOM_SIDE, LEFT_SIDE, RIGHT_SIDE
    }

    /**
     * One view per cell, created up front. A cell's index is its place in this list, in
     * imageSizeAndPosCache and in the images array. The grey background shows until an image
     * loads.
     */
    val imageViews: List<ImageView> = List(totalImages) {
        ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setBackgroundColor(Color.LTGRAY)
        }
    }
    /**
     * Cell geometry in pixels, one entry per cell. It stays all zero until initImageCells fills
     * it, and applyImageSizeAndPos copies it onto the views.
     */
    val imageSizeAndPosCache: Array<ImageSizeAndPos> = Array(totalImages) { ImageSizeAndPos(0f, 0f, 0f, 0f) }
    var layoutWidth = 0f
    var layoutHeight = 0f
    /** No cell may be dragged smaller than this. */
    var minDimension = 0f
    /** The edge of the touched cell being dragged; null when the touch is away from its edges. */
    var touchedImageEdge: Edge? = null
    /** True once the cells are sized, added and filled. */
    var layoutInflated = false
    /** Told which cell was tapped. */
    var onImageClick: ((Int) -> Unit)? = null
    private var bordered = bordered
    private var lastX = 0f
    private var lastY = 0f
    private var moved = false

    /** Reads the collage size, from which the cells are computed. */
    fun updateLayoutDimensions() {
        layoutWidth = width.toFloat()
        layoutHeight = height.toFloat()
        // A fifth of the shorter side. For example, a 1000 x 800 collage keeps every cell at least
        // 160 px.
        minDimension = min(layoutWidth, layoutHeight) / 5f
    }

    /** Sets the starting size and place of every cell. */
    abstract fun initImageCells()

    fun addImageViews() {
        for (imageView in imageViews) addView(imageView)
    }

    /** Fills the cells from the images given to the constructor, with or without borders. */
    fun loadImages(bordered: Boolean) {
        // Images beyond the number of cells are skipped, and a null array leaves every cell empty.
        images?.forEachIndexed { index, uri -> if (index < imageViews.size) setImage(index, uri) }
        setBordered(bordered)
    }

    fun setBordered(bordered: Boolean) {
        this.bordered = bordered
        // 3 dp in pixels, so a density 2 screen gives 6 px of padding on each side. The white
        // collage background shows through that padding as the border.
        val border = if (bordered) (resources.displayMetrics.density * 3).toInt() else 0
        setBackgroundColor(if (bordered) Color.WHITE else Color.TRANSPARENT)
        for (imageView in imageViews) imageView.setPadding(border, border, border, border)
    }

    fun setImage(index: Int, uri: Uri) {
        Glide.with(this).load(uri).into(imageViews[index])
    }

    /** Moves and sizes each cell's view as the cache says. */
    fun applyImageSizeAndPos() {
        imageViews.forEachIndexed { index, imageView ->
            val cell = imageSizeAndPosCache[index]
            // Sizes and margins are cut to whole pixels.
            imageView.layoutParams = LayoutParams(cell.width.toInt(), cell.height.toInt()).apply {
                leftMargin = cell.x.toInt()
                topMargin = cell.y.toInt()
            }
        }
    }

    /**
     * A drag near a cell's edge reports the finger's movement since the last event to resize; a
     * touch that does not move is a tap on the cell.
     */
    fun handleTouch(v: View, event: MotionEvent, resize: (Int, Float, Float) -> Unit): Boolean {
        // Only this collage's own cells are handled. Any other view gets false so the event can go
        // elsewhere.
        val index = imageViews.indexOf(v)
        if (index < 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchedImageEdge = findEdge(v, event.x, event.y)
                // Raw screen coordinates, so the deltas stay correct while the cell under the
                // finger moves and resizes.
                lastX = event.rawX
                lastY = event.rawY
                moved = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - lastX
                val dy = event.rawY - lastY
                // Nothing is reported until the finger has gone more than TOUCH_SLOP px on an
                // axis; after that, every move counts. lastX and lastY do not advance before then,
                // so the first delta includes the slop distance.
                if (moved || abs(dx) > TOUCH_SLOP || abs(dy) > TOUCH_SLOP) {
                    moved = true
                    // A drag that starts away from every edge resizes nothing, yet it still counts
                    // as moved, so it is not a tap.
                    if (touchedImageEdge != null) resize(index, dx, dy)
                    lastX = event.rawX
                    lastY = event.rawY
                }
            }
            MotionEvent.ACTION_UP -> {
                if (!moved) {
                    v.performClick()
                    onImageClick?.invoke(index)
                }
                touchedImageEdge = null
            }
            MotionEvent.ACTION_CANCEL -> touchedImageEdge = null
        }
        // Always true, so the cell keeps getting the rest of the gesture.
        return true
    }

    private fun findEdge(v: View, x: Float, y: Float): Edge? {
        // The edge band is a quarter of the shorter side: a 200 x 120 cell has a 30 px band. A
        // touch inside two bands counts as a corner.
        val band = min(v.width, v.height) / 4f
        val left = x < band
        val right = x > v.width - band
        val top = y < band
        val bottom = y > v.height - band
        return when {
            top && left -> Edge.TOP_LEFT_CORNER
            top && right -> Edge.TOP_RIGHT_CORNER
            bottom && left -> Edge.BOTTOM_LEFT_CORNER
            bottom && right -> Edge.BOTTOM_RIGHT_CORNER
            top -> Edge.TOP_SIDE
            bottom -> Edge.BOTTOM_SIDE
            left -> Edge.LEFT_SIDE
            right -> Edge.RIGHT_SIDE
            else -> null
        }
    }

    companion object {
        /**
         * In raw pixels, not scaled by density.
         */
        private const val TOUCH_SLOP = 8f
    }
}
