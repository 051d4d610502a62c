/*
 * Arranges four images in two columns and lets the user resize them by dragging the borders
 * between cells. Each cell's size and offset is held in imageSizeAndPosCache. A touch on any image
 * goes to handleTouch, which is given resizeImageAt as its callback. The matching resizeImageN
 * method changes the touched cell, then recomputes the other three so the cells still fill the
 * layout, and calls applyImageSizeAndPos. Both columns share one vertical divider, while each
 * column has its own horizontal divider, so changing a height in one column leaves the other
 * column alone.
 */
package com.evdenia.sections.collage.lib.views

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import com.google.android.ads.ImageSizeAndPos

/**
 * The view itself is the touch listener for every image view it adds.
 */
@SuppressLint("ViewConstructor")
class CollageView4Image2(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
    flag: Boolean,
    images: Array<Uri>?
) : AbstractCollageView(context, attrs, 4, defStyleAttr, defStyleRes, flag, images), View.OnTouchListener {


    init {
        // Lay out the cells once the view has a real size, then stop listening.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Passes made while the height is still zero are skipped. The cells are sized by
                // initImageCells from layoutWidth and layoutHeight, so updateLayoutDimensions must
                // run first, and the image views must be added before listeners can be set on
                // them.
                if (height > 0) {
                    updateLayoutDimensions()
                    initImageCells()
                    addImageViews()
                    setTouchListeners()
                    loadImages(flag)
                    layoutInflated = true
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    private fun setTouchListeners() {
        // Every image view shares this one listener, so onTouch receives the touched view as its
        // argument.
        for (imageView in imageViews) imageView.setOnTouchListener(this)

    }

    /**
     * The top-left cell's top and left edges lie on the layout border, so only its right side,
     * bottom side and bottom-right corner resize it. A corner touching the border counts as the
     * one inner side it has. Any other edge returns without changing anything.
     */
    private fun resizeImage0(x: Float, y: Float) {
        // reachedXLimit is true only while the new width stays between minDimension and
        // layoutWidth minus minDimension, so both columns keep at least minDimension. With a width
        // of 1000 and a minDimension of 100, a width of 950 is refused and that axis ignores the
        // drag.
        val reachedXLimit = minDimension <= (imageSizeAndPosCache[0].width + x) && (imageSizeAndPosCache[0].width + x) <= (layoutWidth - minDimension)
        val reachedYLimit = minDimension <= (imageSizeAndPosCache[0].height + y) && (imageSizeAndPosCache[0].height + y) <= (layoutHeight - minDimension)
        when (touchedImageEdge) {
            Edge.BOTTOM_LEFT_CORNER, Edge.BOTTOM_SIDE -> {
                if (reachedYLimit) imageSizeAndPosCache[0].height = imageSizeAndPosCache[0].height + y
            }

            Edge.TOP_RIGHT_CORNER, Edge.RIGHT_SIDE -> {
                if (reachedXLimit) imageSizeAndPosCache[0].width = imageSizeAndPosCache[0].width + x
            }

            Edge.BOTTOM_RIGHT_CORNER -> {
                if (reachedXLimit) imageSizeAndPosCache[0].width = imageSizeAndPosCache[0].width + x
                if (reachedYLimit) imageSizeAndPosCache[0].height = imageSizeAndPosCache[0].height + y
            }

            null -> {
                Log.d(TAG, "resizeImage0: invalid edge")
            }

            else -> return
        }

        // Example: layoutWidth 1000, cell 0 width 500, x 30. Cell 0 becomes 530 wide, and cell 1
        // becomes 470 wide starting at 530. Cells 2 and 3 then copy the widths of their columns.
        imageSizeAndPosCache[1].width = layoutWidth - imageSizeAndPosCache[0].width
        imageSizeAndPosCache[1].x = imageSizeAndPosCache[0].width

        imageSizeAndPosCache[2].width = imageSizeAndPosCache[0].width
        // Cell 2 fills the rest of the left column below cell 0. Heights in the right column are
        // not touched.
        imageSizeAndPosCache[2].height = layoutHeight - imageSizeAndPosCache[0].height
        imageSizeAndPosCache[2].y = imageSizeAndPosCache[0].height

        imageSizeAndPosCache[3].width = imageSizeAndPosCache[1].width
        imageSizeAndPosCache[3].x = imageSizeAndPosCache[1].x
        applyImageSizeAndPos()
    }

    private fun resizeImage1(x: Float, y: Float) {
        // The top-right cell grows leftward. A drag to the left gives a negative x, so x is
        // subtracted from the width.
        val reachedXLimit = minDimension <= (imageSizeAndPosCache[1].width - x) && (imageSizeAndPosCache[1].width - x) <= (layoutWidth - minDimension)
        val reachedYLimit = minDimension <= (imageSizeAndPosCache[1].height + y) && (imageSizeAndPosCache[1].height + y) <= (layoutHeight - minDimension)

        when (touchedImageEdge) {
            Edge.BOTTOM_RIGHT_CORNER, Edge.BOTTOM_SIDE -> {
                if (reachedYLimit) imageSizeAndPosCache[1].height = imageSizeAndPosCache[1].height + y
            }

            Edge.TOP_LEFT_CORNER, Edge.LEFT_SIDE -> {
                if (reachedXLimit) imageSizeAndPosCache[1].width = imageSizeAndPosCache[1].width - x
            }

            Edge.BOTTOM_LEFT_CORNER -> {
                if (reachedXLimit) imageSizeAndPosCache[1].width = imageSizeAndPosCache[1].width - x
                if (reachedYLimit) imageSizeAndPosCache[1].height = imageSizeAndPosCache[1].height + y
            }

            null -> {
                Log.d(TAG, "resizeImage1: invalid edge")
                return
            }

            else -> return
        }

        // The right edge stays on the layout border, so x is derived from the width. Example:
        // width 470 with x -30 gives 500, so the cell starts at 1000 - 500 = 500.
        imageSizeAndPosCache[1].x = layoutWidth - imageSizeAndPosCache[1].width

        imageSizeAndPosCache[0].width = layoutWidth - imageSizeAndPosCache[1].width

        imageSizeAndPosCache[2].width = imageSizeAndPosCache[0].width

        imageSizeAndPosCache[3].width = imageSizeAndPosCache[1].width
        // Cell 3 takes the part of the right column below cell 1, starting where cell 1 ends.
        imageSizeAndPosCache[3].height = layoutHeight - imageSizeAndPosCache[1].height
        imageSizeAndPosCache[3].x = imageSizeAndPosCache[1].x
        imageSizeAndPosCache[3].y = imageSizeAndPosCache[1].height
        applyImageSizeAndPos()

    }

    private fun resizeImage2(x: Float, y: Float) {
        val reachedXLimit = minDimension <= (imageSizeAndPosCache[2].width + x) && (imageSizeAndPosCache[2].width + x) <= (layoutWidth - minDimension)
        // The top edge of the bottom-left cell moves with y, so dragging up (negative y) makes the
        // cell taller.
        val reachedYLimit = minDimension <= (imageSizeAndPosCache[2].height - y) && (imageSizeAndPosCache[2].height - y) <= (layoutHeight - minDimension)

        when (touchedImageEdge) {
            Edge.RIGHT_SIDE, Edge.BOTTOM_RIGHT_CORNER -> {
                if (reachedXLimit) imageSizeAndPosCache[2].width = imageSizeAndPosCache[2].width + x

            }

            Edge.TOP_LEFT_CORNER, Edge.TOP_SIDE -> {
                if (reachedYLimit) imageSizeAndPosCache[2].height = imageSizeAndPosCache[2].height - y

            }

            Edge.TOP_RIGHT_CORNER -> {
                if (reachedXLimit) imageSizeAndPosCache[2].width = imageSizeAndPosCache[2].width + x
                if (reachedYLimit) imageSizeAndPosCache[2].height = imageSizeAndPosCache[2].height - y
            }

            null -> {
                Log.d(TAG, "resizeImage2: invalid edge")
                return
            }

            else -> return
        }
        // The bottom edge stays on the border. Example: layoutHeight 900, height 300, y -30 gives
        // a height of 330 and a top at 570, and cell 0 then shrinks to 570 tall.
        imageSizeAndPosCache[2].y = layoutHeight - imageSizeAndPosCache[2].height


        imageSizeAndPosCache[0].width = imageSizeAndPosCache[2].width
        imageSizeAndPosCache[0].height = layoutHeight - imageSizeAndPosCache[2].height

        imageSizeAndPosCache[1].width = layoutWidth - imageSizeAndPosCache[2].width
        imageSizeAndPosCache[1].x = imageSizeAndPosCache[2].width

        imageSizeAndPosCache[3].width = imageSizeAndPosCache[1].width
        imageSizeAndPosCache[3].x = imageSizeAndPosCache[1].x
        applyImageSizeAndPos()

    }

    private fun resizeImage3(x: Float, y: Float) {
        // The bottom-right cell is fixed to both the right and bottom borders, so both offsets are
        // subtracted. Only its left side, top side and top-left corner count as inner edges.
        val reachedXLimit = minDimension <= (imageSizeAndPosCache[3].width - x) && (imageSizeAndPosCache[3].width - x) <= (layoutWidth - minDimension)
        val reachedYLimit = minDimension <= (imageSizeAndPosCache[3].height - y) && (imageSizeAndPosCache[3].height - y) <= (layoutHeight - minDimension)

        when (touchedImageEdge) {
            Edge.LEFT_SIDE, Edge.BOTTOM_LEFT_CORNER -> {
                if (reachedXLimit) imageSizeAndPosCache[3].width = imageSizeAndPosCache[3].width - x

            }

            Edge.TOP_SIDE, Edge.TOP_RIGHT_CORNER -> {
                if (reachedYLimit) imageSizeAndPosCache[3].height = imageSizeAndPosCache[3].height - y

            }

            Edge.TOP_LEFT_CORNER -> {
                if (reachedXLimit) imageSizeAndPosCache[3].width = imageSizeAndPosCache[3].width - x
                if (reachedYLimit) imageSizeAndPosCache[3].height = imageSizeAndPosCache[3].height - y

            }

            null -> {
                Log.d(TAG, "resizeImage3: invalid edge")
                return
            }

            else -> return
        }
        // The cell is pinned to the bottom-right corner, so x and y are derived from the new size.
        imageSizeAndPosCache[3].x = layoutWidth - imageSizeAndPosCache[3].width
        imageSizeAndPosCache[3].y = layoutHeight - imageSizeAndPosCache[3].height

        imageSizeAndPosCache[0].width = layoutWidth - imageSizeAndPosCache[3].width

        imageSizeAndPosCache[1].width = imageSizeAndPosCache[3].width
        // Cell 1 fills the right column above cell 3. Heights in the left column keep their
        // values.
        imageSizeAndPosCache[1].height = layoutHeight - imageSizeAndPosCache[3].height
        imageSizeAndPosCache[1].x = imageSizeAndPosCache[3].x

        imageSizeAndPosCache[2].width = imageSizeAndPosCache[0].width
        applyImageSizeAndPos()

    }

    /**
     * Indices follow the cell order: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right. Any
     * other index only logs.
     */
    private fun resizeImageAt(index: Int, x: Float, y: Float) {
        when (index) {
            0 -> resizeImage0(x, y)
            1 -> resizeImage1(x, y)
            2 -> resizeImage2(x, y)
            3 -> resizeImage3(x, y)
            else -> Log.d(TAG, "resizeImage: invalid index")
        }
    }

    // Two columns: the left one split 2/3 over 1/3, the right one 1/3 over 2/3.
    override fun initImageCells() {
        // Example: layoutHeight 900 makes cells 0 and 3 600 tall and cells 1 and 2 300 tall, so
        // cell 3 starts at y 300 and cell 2 starts at y 600.
        imageSizeAndPosCache[0] = ImageSizeAndPos(layoutWidth / 2f, layoutHeight * 2f / 3f, 0f, 0f)
        imageSizeAndPosCache[1] = ImageSizeAndPos(layoutWidth / 2f, layoutHeight / 3f, layoutWidth / 2f, 0f)
        imageSizeAndPosCache[2] = ImageSizeAndPos(layoutWidth / 2f, layoutHeight / 3f, 0f, layoutHeight * 2f / 3f)
        imageSizeAndPosCache[3] = ImageSizeAndPos(layoutWidth / 2f, layoutHeight * 2f / 3f, layoutWidth / 2f, layoutHeight / 3f)

        applyImageSizeAndPos()
    }

    /**
     * resizeImageAt adds x and y to a cell's size or subtracts them from it, so both are used as
     * movement offsets.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean = handleTouch(v, event, ::resizeImageAt)

    companion object {
        private const val TAG = "CollageView4Image2"
    }
}
