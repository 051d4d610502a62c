package com.evdenia.sections.collage.lib.views

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import com.google.android.ads.s90
import com.evdenia.sections.collage.lib.views.AbstractCollageView.Edge

class CollageView4Image4(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
    showBorders: Boolean,
    imageUris: Array<Uri>?,
) : AbstractCollageView(
    context,
    attrs,
    4,
    defStyleAttr,
    defStyleRes,
    showBorders,
    imageUris
),
    View.OnTouchListener {
    init {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Global layout callbacks can fire before the view has a size. Setup waits for a
                // positive height so the cache is built from real layout dimensions.
                if (height > 0) {
                    initLayoutSize()
                    initImageSizes()
                    addImageViews()

                    attachTouchListeners()
                    updateBorders(showBorders)

                    // The flag is set only after the views, touch listeners and borders are all in
                    // place.
                    layoutInflated = true
                    // The listener removes itself so the views are added and sized only once, even
                    // though global layout keeps firing on later passes.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    /**
     * Routes touches on every image to this view's resize handling.
     * */
    private fun attachTouchListeners() {
        // Every image shares this view as its touch listener, so one handler serves all four cells
        // and tells them apart by index.
        for (imageView in imageViews) {
            imageView.setOnTouchListener(this)
        }
    }

    private fun resizeFirstImage(dx: Float, dy: Float) {
        val minOfDimensions = minDimension
        val maxDistanceWidth = layoutWidth - minOfDimensions
        // A candidate value is accepted only inside [minDimension, layoutWidth - minDimension].
        // With layoutWidth 900 and minDimension 100 it must stay between 100 and 800, which leaves
        // every cell at least minDimension wide.
        val newWidthOfImg0Left = imageSizeAndPosCache[0].c() + dx
        val invalidLeft =
            !(minOfDimensions <= newWidthOfImg0Left && newWidthOfImg0Left <= maxDistanceWidth)
        val maxDistanceHeight = layoutHeight - minOfDimensions
        val newHeightOfImg0Bottom = imageSizeAndPosCache[0].a() + dy
        val invalidBottom =
            !(minOfDimensions <= newHeightOfImg0Bottom && newHeightOfImg0Bottom <= maxDistanceHeight)

        // A rejected axis keeps its old value while the other axis can still move, so a corner
        // drag that hits one limit still slides along the other.
        when (touchedImageEdge) {
            Edge.TOP_RIGHT_CORNER,
            Edge.RIGHT_SIDE -> {
                if (!invalidLeft) {
                    imageSizeAndPosCache[0].h(newWidthOfImg0Left)
                }
            }

            Edge.BOTTOM_RIGHT_CORNER -> {
                if (!invalidLeft) {
                    imageSizeAndPosCache[0].h(newWidthOfImg0Left)
                }
                if (!invalidBottom) {
                    imageSizeAndPosCache[0].f(newHeightOfImg0Bottom)
                }
            }

            Edge.BOTTOM_SIDE,
            Edge.BOTTOM_LEFT_CORNER -> {
                if (!invalidBottom) {
                    imageSizeAndPosCache[0].f(newHeightOfImg0Bottom)
                }
            }

            null -> Log.d("CollageView4Image4", "resizeImage0: invalid edge")
            else -> return
        }

        /*Resize image on top right*/
        imageSizeAndPosCache[1].h(layoutWidth - imageSizeAndPosCache[0].c())
        imageSizeAndPosCache[1].f(imageSizeAndPosCache[0].a())

        imageSizeAndPosCache[1].i(imageSizeAndPosCache[0].c())

        /*Resize bottom left image*/
        imageSizeAndPosCache[2].f(layoutHeight - imageSizeAndPosCache[0].a())
        imageSizeAndPosCache[2].j(imageSizeAndPosCache[0].a())

        /*Resize lower right image*/
        imageSizeAndPosCache[3].f(layoutHeight - imageSizeAndPosCache[0].a())
        imageSizeAndPosCache[3].j(imageSizeAndPosCache[0].a())

        applyImageSizeAndPos()

    }

    private fun resizeSecondImage(dx: Float, dy: Float) {

        val minOfDimensions = minDimension
        val maxDistanceRight = layoutWidth - minOfDimensions
        // dx is subtracted because this cell's grabbed edges are on its left, so dragging left
        // (negative dx) grows it.
        val newWidthOfImg1Right = imageSizeAndPosCache[1].c() - dx
        val invalidRight =
            !(minOfDimensions <= newWidthOfImg1Right && newWidthOfImg1Right <= maxDistanceRight)
        val maxDistanceHeight = layoutHeight - minOfDimensions
        val newHeightOfImg1Bottom = imageSizeAndPosCache[1].a() + dy
        val invalidBottom =
            !(minOfDimensions <= newHeightOfImg1Bottom && newHeightOfImg1Bottom <= maxDistanceHeight)

        when (touchedImageEdge) {
            Edge.TOP_LEFT_CORNER,
            Edge.LEFT_SIDE -> {
                if (!invalidRight) {
                    imageSizeAndPosCache[1].h(newWidthOfImg1Right)
                }
            }
            Edge.BOTTOM_RIGHT_CORNER -> {
                if (!invalidBottom) {
                    imageSizeAndPosCache[1].f(newHeightOfImg1Bottom)
                }
            }
            Edge.BOTTOM_SIDE -> {
                if (!invalidBottom) {
                    imageSizeAndPosCache[1].f(newHeightOfImg1Bottom)
                }
            }
            Edge.BOTTOM_LEFT_CORNER -> {
                if (!invalidRight) {
                    imageSizeAndPosCache[1].h(newWidthOfImg1Right)
                }
                if (!invalidBottom) {
                    imageSizeAndPosCache[1].f(newHeightOfImg1Bottom)
                }
            }
            null -> {
                Log.d("CollageView4Image4", "resizeImage1: invalid edge")
                return
            }
            else -> return
        }

        /*Resize image on top left*/
        imageSizeAndPosCache[1].i(layoutWidth - imageSizeAndPosCache[1].c())
        // Image 0 is given whatever width image 1 leaves, so the top row stays gap-free.
        imageSizeAndPosCache[0].h(layoutWidth - imageSizeAndPosCache[1].c())
        imageSizeAndPosCache[0].f(imageSizeAndPosCache[1].a())

        /*Resize bottom left image*/
        imageSizeAndPosCache[2].f(layoutHeight - imageSizeAndPosCache[1].a())
        imageSizeAndPosCache[2].j(imageSizeAndPosCache[1].a())

        /*Resize lower right image*/
        imageSizeAndPosCache[3].f(layoutHeight - imageSizeAndPosCache[1].a())
        imageSizeAndPosCache[3].j(imageSizeAndPosCache[1].a())

        applyImageSizeAndPos()

    }

    /**
     * The bottom-left cell grows upward, so dy is subtracted from its current height. Dragging up
     * (negative dy) makes it taller.
     */
    private fun resizeThirdImage(dx: Float, dy: Float) {

        val minOfDimensions = minDimension
        val maxDistanceRight = layoutWidth - minOfDimensions
        val newWidthOfImg2Right = imageSizeAndPosCache[2].c() + dx
        val invalidRight =
            !(minOfDimensions <= newWidthOfImg2Right && newWidthOfImg2Right <= maxDistanceRight)
        val maxDistanceHeight = layoutHeight - minOfDimensions
        val newHeightOfImg2Top = imageSizeAndPosCache[2].a() - dy
        val invalidTop =
            !(minOfDimensions <= newHeightOfImg2Top && newHeightOfImg2Top <= maxDistanceHeight)

        when (touchedImageEdge) {
            Edge.TOP_RIGHT_CORNER -> {
                if (!invalidRight) {
                    imageSizeAndPosCache[2].h(newWidthOfImg2Right)
                }
                if (!invalidTop) {
                    imageSizeAndPosCache[2].f(newHeightOfImg2Top)
                }
            }
            Edge.TOP_LEFT_CORNER -> {
                if (!invalidTop) {
                    imageSizeAndPosCache[2].f(newHeightOfImg2Top)
                }
            }
            Edge.TOP_SIDE -> {
                if (!invalidTop) {
                    imageSizeAndPosCache[2].f(newHeightOfImg2Top)
                }
            }
            Edge.RIGHT_SIDE,
            Edge.BOTTOM_RIGHT_CORNER -> {
                if (!invalidRight) {
                    imageSizeAndPosCache[2].h(newWidthOfImg2Right)
                }
            }

            null -> {
                Log.d("CollageView4Image4", "resizeImage2: invalid edge")
                return
            }
            else -> return
        }

        // Setting j from the new height keeps this cell anchored to the bottom of the layout.
        imageSizeAndPosCache[2].j(layoutHeight - imageSizeAndPosCache[2].a())

        /*Resize image on top left*/
        imageSizeAndPosCache[0].f(layoutHeight - imageSizeAndPosCache[2].a())

        /*Resize image on top right*/
        imageSizeAndPosCache[1].f(layoutHeight - imageSizeAndPosCache[2].a())

        /*Resize lower right image*/
        imageSizeAndPosCache[3].h(layoutWidth - imageSizeAndPosCache[2].c())
        imageSizeAndPosCache[3].f(imageSizeAndPosCache[2].a())
        imageSizeAndPosCache[3].i(imageSizeAndPosCache[2].c())
        // This reads e() from cache[2] after line 221 has written j, so it must come after that
        // update.
        imageSizeAndPosCache[3].j(imageSizeAndPosCache[2].e())

        applyImageSizeAndPos()

    }

    private fun resizeFourthImage(dx: Float, dy: Float) {

        val minOfDimensions = minDimension
        val maxDistanceRight = layoutWidth - minOfDimensions
        // Both dx and dy are subtracted because this cell's draggable edges are its left and top
        // sides.
        val newWidthOfImg3Left = imageSizeAndPosCache[3].c() - dx
        val invalidLeft =
            !(minOfDimensions <= newWidthOfImg3Left && newWidthOfImg3Left <= maxDistanceRight)
        val maxDistanceHeight = layoutHeight - minOfDimensions
        val newHeightOfImg3Top = imageSizeAndPosCache[3].a() - dy
        val invalidTop =
            !(minOfDimensions <= newHeightOfImg3Top && newHeightOfImg3Top <= maxDistanceHeight)

        when (touchedImageEdge) {
            Edge.BOTTOM_LEFT_CORNER,
            Edge.LEFT_SIDE -> {
                if (!invalidLeft) {
                    imageSizeAndPosCache[3].h(newWidthOfImg3Left)
                }
            }
            Edge.TOP_SIDE,
            Edge.TOP_RIGHT_CORNER -> {
                if (!invalidTop) {
                    imageSizeAndPosCache[3].f(newHeightOfImg3Top)
                }
            }
            Edge.TOP_LEFT_CORNER -> {
                if (!invalidLeft) {
                    imageSizeAndPosCache[3].h(newWidthOfImg3Left)
                }
                if (!invalidTop) {
                    imageSizeAndPosCache[3].f(newHeightOfImg3Top)
                }
            }
            null -> {
                Log.d("CollageView4Image4", "resizeImage3: invalid edge")
                return
            }
            else -> return
        }

        // The position is recomputed from the new width and height so the cell stays pinned to the
        // bottom-right corner.
        imageSizeAndPosCache[3].i(layoutWidth - imageSizeAndPosCache[3].c())
        imageSizeAndPosCache[3].j(layoutHeight - imageSizeAndPosCache[3].a())

        /*Resize image on top left*/
        imageSizeAndPosCache[0].f(layoutHeight - imageSizeAndPosCache[3].a())

        /*Resize image on top right*/
        imageSizeAndPosCache[1].f(layoutHeight - imageSizeAndPosCache[3].a())

        /*Resize bottom left image*/
        imageSizeAndPosCache[2].h(layoutWidth - imageSizeAndPosCache[3].c())
        imageSizeAndPosCache[2].f(imageSizeAndPosCache[3].a())
        // This depends on the j written at line 280, so it has to run after the recompute above.
        imageSizeAndPosCache[2].j(imageSizeAndPosCache[3].e())

        applyImageSizeAndPos()
    }

    /**
     * Resizes the image at the given index by the drag offset
     */
    private fun resizeImageAt(index: Int, dx: Float, dy: Float) {

        // Indices outside 0..3 are only logged. No cache entry changes.
        when (index) {
            0 -> resizeFirstImage(dx, dy)
            1 -> resizeSecondImage(dx, dy)
            2 -> resizeThirdImage(dx, dy)
            3 -> resizeFourthImage(dx, dy)
            else -> Log.d("CollageView4Image4", "resizeImage: invalid index")
        }

    }

    /**
     * Assign image's position to cache
     */
    override fun initImageSizes() {
        //[0] = first child
        //[1] = second child
        imageSizeAndPosCache[0] = s90(layoutWidth * 2f / 3f, layoutHeight / 2f, 0f, 0f)
        imageSizeAndPosCache[1] =
            s90(layoutWidth / 3f, layoutHeight / 2f, layoutWidth * 2f / 3f, 0f)
        imageSizeAndPosCache[2] =
            s90(layoutWidth / 3f, layoutHeight / 2f, 0f, layoutHeight / 2f)
        imageSizeAndPosCache[3] =
            s90(layoutWidth * 2f / 3f, layoutHeight / 2f, layoutWidth / 3f, layoutHeight / 2f)

        // The sizes are pushed to the image views right away so the first frame matches the cache.
        applyImageSizeAndPos()
    }

    /**
     * Handle on touch listener
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // handleTouch supplies the index of the touched image and the drag offset. The resize
        // lambda only receives those values.
        return handleTouch(v, event) { lastTouchedImage, dx, dy ->
            resizeImageAt(lastTouchedImage, dx, dy)
        }
    }
}
