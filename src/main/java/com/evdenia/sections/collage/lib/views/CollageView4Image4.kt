/*
 * Lays out four images in two rows that share one horizontal divider, while each row has its own
 * vertical divider, and lets the user drag cell edges to resize them. A one-shot layout callback
 * builds the cells and makes this view the touch listener of every image. Touches pass through
 * handleTouch to resizeImageAt, which sends the drag to one of four resize methods by cell index.
 * Each method updates the dragged cell in imageSizeAndPosCache for the touched edge, recomputes
 * the neighbours so the four cells still fill the layout, then calls applyImageSizeAndPos. The
 * cache is the state they all share, and it has to be filled by initImageCells before any resize
 * runs.
 */
package com.evdenia.sections.collage.lib.views

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import com.google.android.ads.ImageSizeAndPos
import com.evdenia.sections.collage.lib.views.AbstractCollageView.Edge

/**
 * Implements View.OnTouchListener itself, so one instance handles the touches of all four image
 * views.
 */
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
                // The callback can fire while height is still zero. In that case the listener
                // stays registered and waits for a later pass, so setup runs once, with real
                // dimensions.
                if (height > 0) {
                    // initImageCells reads layoutWidth and layoutHeight, so it runs after
                    // updateLayoutDimensions. attachTouchListeners walks imageViews, so it runs
                    // after addImageViews.
                    updateLayoutDimensions()
                    initImageCells()
                    addImageViews()

                    attachTouchListeners()
                    loadImages(showBorders)

                    layoutInflated = true
                    // Removing itself stops later layout passes from repeating this setup.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    /**
     * Routes touches on every image to this view's resize handling.
     * */
    private fun attachTouchListeners() {
        // Relies on addImageViews having run, which the layout callback ensures by calling it
        // first.
        for (imageView in imageViews) {
            imageView.setOnTouchListener(this)
        }
    }

    /**
     * Cell 0 is top-left. Its right edge is the top row's divider and its bottom edge is the
     * shared divider, so a positive dx or dy grows it.
     */
    private fun resizeFirstImage(dx: Float, dy: Float) {
        val minOfDimensions = minDimension
        val maxDistanceWidth = layoutWidth - minOfDimensions
        val newWidthOfImg0Left = imageSizeAndPosCache[0].width + dx
        // A width is accepted only within [minDimension, layoutWidth - minDimension]. If
        // minDimension were 60 and W=900, w0=600 with dx=50 gives 650, which is accepted, while
        // dx=300 gives 900, which is rejected.
        val invalidLeft =
            !(minOfDimensions <= newWidthOfImg0Left && newWidthOfImg0Left <= maxDistanceWidth)
        val maxDistanceHeight = layoutHeight - minOfDimensions
        val newHeightOfImg0Bottom = imageSizeAndPosCache[0].height + dy
        val invalidBottom =
            !(minOfDimensions <= newHeightOfImg0Bottom && newHeightOfImg0Bottom <= maxDistanceHeight)

        // The touched edge selects which axes may change. An axis out of range drops that step
        // instead of clamping, so a fast drag stops short of the bound. Edges not listed return
        // without applying anything.
        when (touchedImageEdge) {
            Edge.TOP_RIGHT_CORNER,
            Edge.RIGHT_SIDE -> {
                if (!invalidLeft) {
                    imageSizeAndPosCache[0].width = newWidthOfImg0Left
                }
            }

            Edge.BOTTOM_RIGHT_CORNER -> {
                if (!invalidLeft) {
                    imageSizeAndPosCache[0].width = newWidthOfImg0Left
                }
                if (!invalidBottom) {
                    imageSizeAndPosCache[0].height = newHeightOfImg0Bottom
                }
            }

            Edge.BOTTOM_SIDE,
            Edge.BOTTOM_LEFT_CORNER -> {
                if (!invalidBottom) {
                    imageSizeAndPosCache[0].height = newHeightOfImg0Bottom
                }
            }

            // With a null edge this only logs, then still recomputes the neighbours from the
            // unchanged cell 0 and applies them.
            null -> Log.d("CollageView4Image4", "resizeImage0: invalid edge")
            else -> return
        }

        /*Resize image on top right*/
        imageSizeAndPosCache[1].width = layoutWidth - imageSizeAndPosCache[0].width
        // Cell 1 takes cell 0's height because they share the horizontal divider. Its y is left
        // where initImageCells put it.
        imageSizeAndPosCache[1].height = imageSizeAndPosCache[0].height

        imageSizeAndPosCache[1].x = imageSizeAndPosCache[0].width

        /*Resize bottom left image*/
        imageSizeAndPosCache[2].height = layoutHeight - imageSizeAndPosCache[0].height
        // Cells 2 and 3 change only height and y. Their widths and x keep the bottom row's own
        // divider, so a sideways drag here never moves the bottom split.
        imageSizeAndPosCache[2].y = imageSizeAndPosCache[0].height

        /*Resize lower right image*/
        imageSizeAndPosCache[3].height = layoutHeight - imageSizeAndPosCache[0].height
        imageSizeAndPosCache[3].y = imageSizeAndPosCache[0].height

        applyImageSizeAndPos()

    }

    /**
     * Cell 1 is top-right, and its left edge is the divider, so a positive dx shrinks it. With
     * W=900, w1=300 and dx=40, w1 becomes 260, and both x1 and w0 become 640.
     */
    private fun resizeSecondImage(dx: Float, dy: Float) {

        val minOfDimensions = minDimension
        val maxDistanceRight = layoutWidth - minOfDimensions
        val newWidthOfImg1Right = imageSizeAndPosCache[1].width - dx
        val invalidRight =
            !(minOfDimensions <= newWidthOfImg1Right && newWidthOfImg1Right <= maxDistanceRight)
        val maxDistanceHeight = layoutHeight - minOfDimensions
        val newHeightOfImg1Bottom = imageSizeAndPosCache[1].height + dy
        val invalidBottom =
            !(minOfDimensions <= newHeightOfImg1Bottom && newHeightOfImg1Bottom <= maxDistanceHeight)

        // BOTTOM_RIGHT_CORNER and BOTTOM_SIDE both change only the height. A null or unlisted edge
        // returns before any neighbour is touched.
        when (touchedImageEdge) {
            Edge.TOP_LEFT_CORNER,
            Edge.LEFT_SIDE -> {
                if (!invalidRight) {
                    imageSizeAndPosCache[1].width = newWidthOfImg1Right
                }
            }
            Edge.BOTTOM_RIGHT_CORNER -> {
                if (!invalidBottom) {
                    imageSizeAndPosCache[1].height = newHeightOfImg1Bottom
                }
            }
            Edge.BOTTOM_SIDE -> {
                if (!invalidBottom) {
                    imageSizeAndPosCache[1].height = newHeightOfImg1Bottom
                }
            }
            Edge.BOTTOM_LEFT_CORNER -> {
                if (!invalidRight) {
                    imageSizeAndPosCache[1].width = newWidthOfImg1Right
                }
                if (!invalidBottom) {
                    imageSizeAndPosCache[1].height = newHeightOfImg1Bottom
                }
            }
            null -> {
                Log.d("CollageView4Image4", "resizeImage1: invalid edge")
                return
            }
            else -> return
        }

        /*Resize image on top left*/
        imageSizeAndPosCache[1].x = layoutWidth - imageSizeAndPosCache[1].width
        // Cell 0 always gets whatever width cell 1 leaves, so the top row stays exactly
        // layoutWidth wide.
        imageSizeAndPosCache[0].width = layoutWidth - imageSizeAndPosCache[1].width
        imageSizeAndPosCache[0].height = imageSizeAndPosCache[1].height

        /*Resize bottom left image*/
        imageSizeAndPosCache[2].height = layoutHeight - imageSizeAndPosCache[1].height
        // Only the bottom cells' heights and y follow the shared divider. Their widths stay as
        // they were.
        imageSizeAndPosCache[2].y = imageSizeAndPosCache[1].height

        /*Resize lower right image*/
        imageSizeAndPosCache[3].height = layoutHeight - imageSizeAndPosCache[1].height
        imageSizeAndPosCache[3].y = imageSizeAndPosCache[1].height

        applyImageSizeAndPos()

    }

    /**
     * Cell 2 is bottom-left. Its right edge is the bottom row's divider, so +dx grows it, and its
     * top edge is the shared divider, so +dy shrinks it. With H=600, h2=300 and dy=30, h2 becomes
     * 270, y2 becomes 330, and cells 0 and 1 become 330 tall.
     */
    private fun resizeThirdImage(dx: Float, dy: Float) {

        val minOfDimensions = minDimension
        val maxDistanceRight = layoutWidth - minOfDimensions
        val newWidthOfImg2Right = imageSizeAndPosCache[2].width + dx
        val invalidRight =
            !(minOfDimensions <= newWidthOfImg2Right && newWidthOfImg2Right <= maxDistanceRight)
        val maxDistanceHeight = layoutHeight - minOfDimensions
        val newHeightOfImg2Top = imageSizeAndPosCache[2].height - dy
        val invalidTop =
            !(minOfDimensions <= newHeightOfImg2Top && newHeightOfImg2Top <= maxDistanceHeight)

        // Only TOP_RIGHT_CORNER changes both axes. TOP_LEFT_CORNER and TOP_SIDE change the height
        // alone, and RIGHT_SIDE and BOTTOM_RIGHT_CORNER change the width alone.
        when (touchedImageEdge) {
            Edge.TOP_RIGHT_CORNER -> {
                if (!invalidRight) {
                    imageSizeAndPosCache[2].width = newWidthOfImg2Right
                }
                if (!invalidTop) {
                    imageSizeAndPosCache[2].height = newHeightOfImg2Top
                }
            }
            Edge.TOP_LEFT_CORNER -> {
                if (!invalidTop) {
                    imageSizeAndPosCache[2].height = newHeightOfImg2Top
                }
            }
            Edge.TOP_SIDE -> {
                if (!invalidTop) {
                    imageSizeAndPosCache[2].height = newHeightOfImg2Top
                }
            }
            Edge.RIGHT_SIDE,
            Edge.BOTTOM_RIGHT_CORNER -> {
                if (!invalidRight) {
                    imageSizeAndPosCache[2].width = newWidthOfImg2Right
                }
            }

            null -> {
                Log.d("CollageView4Image4", "resizeImage2: invalid edge")
                return
            }
            else -> return
        }

        // Setting y from the new height keeps this cell anchored to the bottom of the layout.
        imageSizeAndPosCache[2].y = layoutHeight - imageSizeAndPosCache[2].height

        /*Resize image on top left*/
        imageSizeAndPosCache[0].height = layoutHeight - imageSizeAndPosCache[2].height

        /*Resize image on top right*/
        imageSizeAndPosCache[1].height = layoutHeight - imageSizeAndPosCache[2].height

        /*Resize lower right image*/
        imageSizeAndPosCache[3].width = layoutWidth - imageSizeAndPosCache[2].width
        imageSizeAndPosCache[3].height = imageSizeAndPosCache[2].height
        // Placing cell 3 at x equal to cell 2's width keeps the bottom row gap-free. Top-row
        // widths are left alone.
        imageSizeAndPosCache[3].x = imageSizeAndPosCache[2].width
        // This reads y from cache[2] after it was rewritten above, so it must come after that
        // update.
        imageSizeAndPosCache[3].y = imageSizeAndPosCache[2].y

        applyImageSizeAndPos()

    }

    /**
     * Cell 4's left and top edges are both dividers, so both offsets are subtracted. With W=900,
     * w3=600 and dx=-50, w3 becomes 650, x3 becomes 250 and cell 2 narrows to 250.
     */
    private fun resizeFourthImage(dx: Float, dy: Float) {

        val minOfDimensions = minDimension
        val maxDistanceRight = layoutWidth - minOfDimensions
        val newWidthOfImg3Left = imageSizeAndPosCache[3].width - dx
        val invalidLeft =
            !(minOfDimensions <= newWidthOfImg3Left && newWidthOfImg3Left <= maxDistanceRight)
        val maxDistanceHeight = layoutHeight - minOfDimensions
        val newHeightOfImg3Top = imageSizeAndPosCache[3].height - dy
        val invalidTop =
            !(minOfDimensions <= newHeightOfImg3Top && newHeightOfImg3Top <= maxDistanceHeight)

        // BOTTOM_LEFT_CORNER is grouped with LEFT_SIDE and changes only the width. Only
        // TOP_LEFT_CORNER changes both axes.
        when (touchedImageEdge) {
            Edge.BOTTOM_LEFT_CORNER,
            Edge.LEFT_SIDE -> {
                if (!invalidLeft) {
                    imageSizeAndPosCache[3].width = newWidthOfImg3Left
                }
            }
            Edge.TOP_SIDE,
            Edge.TOP_RIGHT_CORNER -> {
                if (!invalidTop) {
                    imageSizeAndPosCache[3].height = newHeightOfImg3Top
                }
            }
            Edge.TOP_LEFT_CORNER -> {
                if (!invalidLeft) {
                    imageSizeAndPosCache[3].width = newWidthOfImg3Left
                }
                if (!invalidTop) {
                    imageSizeAndPosCache[3].height = newHeightOfImg3Top
                }
            }
            null -> {
                Log.d("CollageView4Image4", "resizeImage3: invalid edge")
                return
            }
            else -> return
        }

        // x and y are derived from the new size, which anchors this cell to the layout's
        // bottom-right corner.
        imageSizeAndPosCache[3].x = layoutWidth - imageSizeAndPosCache[3].width
        imageSizeAndPosCache[3].y = layoutHeight - imageSizeAndPosCache[3].height

        /*Resize image on top left*/
        imageSizeAndPosCache[0].height = layoutHeight - imageSizeAndPosCache[3].height

        /*Resize image on top right*/
        imageSizeAndPosCache[1].height = layoutHeight - imageSizeAndPosCache[3].height

        /*Resize bottom left image*/
        imageSizeAndPosCache[2].width = layoutWidth - imageSizeAndPosCache[3].width
        // Cell 2 keeps x at 0 and only takes the remaining width and the shared height.
        imageSizeAndPosCache[2].height = imageSizeAndPosCache[3].height
        // This depends on the y written above, so it has to run after the recompute.
        imageSizeAndPosCache[2].y = imageSizeAndPosCache[3].y

        applyImageSizeAndPos()
    }

    /**
     * Resizes the image at the given index by the drag offset
     */
    private fun resizeImageAt(index: Int, dx: Float, dy: Float) {

        // Only indexes 0 to 3 resize anything. Any other value is logged, and the cache stays as
        // it is.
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
    override fun initImageCells() {
        //[0] = first child
        //[1] = second child
        imageSizeAndPosCache[0] = ImageSizeAndPos(layoutWidth * 2f / 3f, layoutHeight / 2f, 0f, 0f)
        // Taking the arguments as width, height, x and y, the top row splits at two thirds and the
        // bottom row at one third. With W=900 and H=600, cell 0 is 600x300 at (0,0), cell 1 is
        // 300x300 at (600,0), cell 2 is 300x300 at (0,300) and cell 3 is 600x300 at (300,300).
        imageSizeAndPosCache[1] =
            ImageSizeAndPos(layoutWidth / 3f, layoutHeight / 2f, layoutWidth * 2f / 3f, 0f)
        imageSizeAndPosCache[2] =
            ImageSizeAndPos(layoutWidth / 3f, layoutHeight / 2f, 0f, layoutHeight / 2f)
        imageSizeAndPosCache[3] =
            ImageSizeAndPos(layoutWidth * 2f / 3f, layoutHeight / 2f, layoutWidth / 3f, layoutHeight / 2f)

        // Pushes the starting cache to the views so they match before any drag.
        applyImageSizeAndPos()
    }

    /**
     * Handle on touch listener
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // handleTouch is given a callback that receives the last touched image's index and the
        // drag offsets. onTouch returns whatever handleTouch returns.
        return handleTouch(v, event) { lastTouchedImage, dx, dy ->
            resizeImageAt(lastTouchedImage, dx, dy)
        }
    }
}
