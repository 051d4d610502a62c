package com.evdenia.sections.collage.lib.views

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import com.google.android.ads.s90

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
                // Global layout can fire before the view is measured, so setup waits until it has
                // a nonzero height; removing the listener afterwards keeps the cells from being
                // rebuilt on every later layout pass.
                if (height > 0) {
                    // This must run before initImageCells, because the initial cells are computed
                    // from layoutWidth and layoutHeight.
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
        // Every image view shares this one listener, so onTouch works out which cell to resize
        // through handleTouch rather than through the view instance.
        for (imageView in imageViews) imageView.setOnTouchListener(this)

    }

    private fun resizeImage0(x: Float, y: Float) {
        // A move is accepted only if the new value stays between minDimension and the layout size
        // minus minDimension. A failed check skips that axis, but the other cells are still
        // recomputed from the unchanged values.
        val reachedXLimit = minDimension <= (imageSizeAndPosCache[0].c() + x) && (imageSizeAndPosCache[0].c() + x) <= (layoutWidth - minDimension)
        val reachedYLimit = minDimension <= (imageSizeAndPosCache[0].a() + y) && (imageSizeAndPosCache[0].a() + y) <= (layoutHeight - minDimension)
        when (touchedImageEdge) {
            // Only edges that border another cell are handled here. Any other edge returns before
            // the other cells are touched.
            Edge.BOTTOM_LEFT_CORNER, Edge.BOTTOM_SIDE -> {
                if (reachedYLimit) imageSizeAndPosCache[0].f(imageSizeAndPosCache[0].a() + y)
            }

            Edge.TOP_RIGHT_CORNER, Edge.RIGHT_SIDE -> {
                if (reachedXLimit) imageSizeAndPosCache[0].h(imageSizeAndPosCache[0].c() + x)
            }

            // On a corner each axis is checked on its own, so one axis can still follow the finger
            // while the other is held at its limit.
            Edge.BOTTOM_RIGHT_CORNER -> {
                if (reachedXLimit) imageSizeAndPosCache[0].h(imageSizeAndPosCache[0].c() + x)
                if (reachedYLimit) imageSizeAndPosCache[0].f(imageSizeAndPosCache[0].a() + y)
            }

            null -> {
                Log.d(TAG, "resizeImage0: invalid edge")
            }

            else -> return
        }

        imageSizeAndPosCache[1].h(layoutWidth - imageSizeAndPosCache[0].c())
        imageSizeAndPosCache[1].i(imageSizeAndPosCache[0].c())

        imageSizeAndPosCache[2].h(imageSizeAndPosCache[0].c())
        imageSizeAndPosCache[2].f(layoutHeight - imageSizeAndPosCache[0].a())
        imageSizeAndPosCache[2].j(imageSizeAndPosCache[0].a())

        // Cell 3 is derived from cell 1, so cell 1 has to be updated first. Swapping these blocks
        // would copy stale values.
        imageSizeAndPosCache[3].h(imageSizeAndPosCache[1].c())
        imageSizeAndPosCache[3].i(imageSizeAndPosCache[1].d())
        applyImageSizeAndPos()
    }

    private fun resizeImage1(x: Float, y: Float) {
        // Here x is subtracted rather than added, so dragging cell 1's left-hand edges to the
        // right shrinks the value instead of growing it.
        val reachedXLimit = minDimension <= (imageSizeAndPosCache[1].c() - x) && (imageSizeAndPosCache[1].c() - x) <= (layoutWidth - minDimension)
        val reachedYLimit = minDimension <= (imageSizeAndPosCache[1].a() + y) && (imageSizeAndPosCache[1].a() + y) <= (layoutHeight - minDimension)

        when (touchedImageEdge) {
            Edge.BOTTOM_RIGHT_CORNER, Edge.BOTTOM_SIDE -> {
                if (reachedYLimit) imageSizeAndPosCache[1].f(imageSizeAndPosCache[1].a() + y)
            }

            Edge.TOP_LEFT_CORNER, Edge.LEFT_SIDE -> {
                if (reachedXLimit) imageSizeAndPosCache[1].h(imageSizeAndPosCache[1].c() - x)
            }

            Edge.BOTTOM_LEFT_CORNER -> {
                if (reachedXLimit) imageSizeAndPosCache[1].h(imageSizeAndPosCache[1].c() - x)
                if (reachedYLimit) imageSizeAndPosCache[1].f(imageSizeAndPosCache[1].a() + y)
            }

            null -> {
                Log.d(TAG, "resizeImage1: invalid edge")
                return
            }

            else -> return
        }

        imageSizeAndPosCache[1].i(layoutWidth - imageSizeAndPosCache[1].c())

        // Cell 2 below reads cell 0, so cell 0 has to be set before it.
        imageSizeAndPosCache[0].h(layoutWidth - imageSizeAndPosCache[1].c())

        imageSizeAndPosCache[2].h(imageSizeAndPosCache[0].c())

        imageSizeAndPosCache[3].h(imageSizeAndPosCache[1].c())
        imageSizeAndPosCache[3].f(layoutHeight - imageSizeAndPosCache[1].a())
        imageSizeAndPosCache[3].i(imageSizeAndPosCache[1].d())
        imageSizeAndPosCache[3].j(imageSizeAndPosCache[1].a())
        applyImageSizeAndPos()

    }

    private fun resizeImage2(x: Float, y: Float) {
        val reachedXLimit = minDimension <= (imageSizeAndPosCache[2].c() + x) && (imageSizeAndPosCache[2].c() + x) <= (layoutWidth - minDimension)
        // Here y is subtracted, so dragging cell 2's top edges downward shrinks the value.
        val reachedYLimit = minDimension <= (imageSizeAndPosCache[2].a() - y) && (imageSizeAndPosCache[2].a() - y) <= (layoutHeight - minDimension)

        when (touchedImageEdge) {
            Edge.RIGHT_SIDE, Edge.BOTTOM_RIGHT_CORNER -> {
                if (reachedXLimit) imageSizeAndPosCache[2].h(imageSizeAndPosCache[2].c() + x)

            }

            Edge.TOP_LEFT_CORNER, Edge.TOP_SIDE -> {
                if (reachedYLimit) imageSizeAndPosCache[2].f(imageSizeAndPosCache[2].a() - y)

            }

            Edge.TOP_RIGHT_CORNER -> {
                if (reachedXLimit) imageSizeAndPosCache[2].h(imageSizeAndPosCache[2].c() + x)
                if (reachedYLimit) imageSizeAndPosCache[2].f(imageSizeAndPosCache[2].a() - y)
            }

            null -> {
                Log.d(TAG, "resizeImage2: invalid edge")
                return
            }

            else -> return
        }
        imageSizeAndPosCache[2].j(layoutHeight - imageSizeAndPosCache[2].a())


        imageSizeAndPosCache[0].h(imageSizeAndPosCache[2].c())
        imageSizeAndPosCache[0].f(layoutHeight - imageSizeAndPosCache[2].a())

        imageSizeAndPosCache[1].h(layoutWidth - imageSizeAndPosCache[2].c())
        imageSizeAndPosCache[1].i(imageSizeAndPosCache[2].c())

        // Cell 1 was updated just above, and cell 3 copies from it.
        imageSizeAndPosCache[3].h(imageSizeAndPosCache[1].c())
        imageSizeAndPosCache[3].i(imageSizeAndPosCache[1].d())
        applyImageSizeAndPos()

    }

    private fun resizeImage3(x: Float, y: Float) {
        // Both deltas are subtracted, because cell 3 is dragged by its left and top edges.
        val reachedXLimit = minDimension <= (imageSizeAndPosCache[3].c() - x) && (imageSizeAndPosCache[3].c() - x) <= (layoutWidth - minDimension)
        val reachedYLimit = minDimension <= (imageSizeAndPosCache[3].a() - y) && (imageSizeAndPosCache[3].a() - y) <= (layoutHeight - minDimension)

        when (touchedImageEdge) {
            Edge.LEFT_SIDE, Edge.BOTTOM_LEFT_CORNER -> {
                if (reachedXLimit) imageSizeAndPosCache[3].h(imageSizeAndPosCache[3].c() - x)

            }

            Edge.TOP_SIDE, Edge.TOP_RIGHT_CORNER -> {
                if (reachedYLimit) imageSizeAndPosCache[3].f(imageSizeAndPosCache[3].a() - y)

            }

            Edge.TOP_LEFT_CORNER -> {
                if (reachedXLimit) imageSizeAndPosCache[3].h(imageSizeAndPosCache[3].c() - x)
                if (reachedYLimit) imageSizeAndPosCache[3].f(imageSizeAndPosCache[3].a() - y)

            }

            null -> {
                Log.d(TAG, "resizeImage3: invalid edge")
                return
            }

            else -> return
        }
        imageSizeAndPosCache[3].i(layoutWidth - imageSizeAndPosCache[3].c())
        imageSizeAndPosCache[3].j(layoutHeight - imageSizeAndPosCache[3].a())

        imageSizeAndPosCache[0].h(layoutWidth - imageSizeAndPosCache[3].c())

        imageSizeAndPosCache[1].h(imageSizeAndPosCache[3].c())
        imageSizeAndPosCache[1].f(layoutHeight - imageSizeAndPosCache[3].a())
        imageSizeAndPosCache[1].i(imageSizeAndPosCache[3].d())

        // Cell 2 copies from cell 0, which was updated just above, so the order of these steps
        // matters.
        imageSizeAndPosCache[2].h(imageSizeAndPosCache[0].c())
        applyImageSizeAndPos()

    }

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
        // With a 1080 by 1500 layout, the cells start at (540, 1000, 0, 0), (540, 500, 540, 0),
        // (540, 500, 0, 1000) and (540, 1000, 540, 500). The two columns therefore meet at x 540,
        // while the row splits fall at 1000 on the left and 500 on the right.
        imageSizeAndPosCache[0] = s90(layoutWidth / 2f, layoutHeight * 2f / 3f, 0f, 0f)
        imageSizeAndPosCache[1] = s90(layoutWidth / 2f, layoutHeight / 3f, layoutWidth / 2f, 0f)
        imageSizeAndPosCache[2] = s90(layoutWidth / 2f, layoutHeight / 3f, 0f, layoutHeight * 2f / 3f)
        imageSizeAndPosCache[3] = s90(layoutWidth / 2f, layoutHeight * 2f / 3f, layoutWidth / 2f, layoutHeight / 3f)

        applyImageSizeAndPos()
    }

    /**
     * Every drag is passed to handleTouch, which calls back into resizeImageAt with the cell index
     * and the x and y deltas.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean = handleTouch(v, event, ::resizeImageAt)

    companion object {
        private const val TAG = "CollageView4Image2"
    }
}
