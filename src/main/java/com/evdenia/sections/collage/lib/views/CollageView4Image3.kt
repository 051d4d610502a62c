/*
 * Lays out four images as a collage whose top row splits the width one third to two thirds and
 * whose bottom row splits it two thirds to one third, and lets the user drag a cell's inner edges
 * to resize it. When the view first has a nonzero height, the init listener builds the four cells
 * in imageSizeAndPosCache, adds the image views, attaches this class as their touch listener and
 * loads the images. Each touch goes through handleTouch to resizeImageAt, which calls the resize
 * method for the touched cell. That method changes the cell within minDimension limits, recomputes
 * the other three cells so they still tile the layout, and calls applyImageSizeAndPos. Both rows
 * share one horizontal divider, while each row has its own vertical divider.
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

/**
 *
 * ┌────────┌────────┐ indexes
 * ↓  0  ↓  1  ↓    0, 1     Upper Half
 * └────────└────────┘
 * ┌────────┌────────┐
 * ↓  2  ↓  3  ↓   2,3   Lower Half
 * └────────└────────┘
 */

class CollageView4Image3(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
    isBordered: Boolean,
    uriArray: Array<Uri>?
) : AbstractCollageView(
    context,
    attrs,
    totalImages = 4,
    defStyleAttr,
    defStyleRes,
    isBordered,
    uriArray
), View.OnTouchListener {

    companion object {
        /**
         * Tag for the debug log lines written when a resize gets a null edge or an unknown cell
         * index.
         */
        private const val TAG = "CollageView4Image3"
    }

    init {
        // Setup waits for a global layout pass because the cell geometry comes from the view's
        // measured size, and height is still zero before the first layout.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Passes that report zero height are skipped and the listener stays registered, so
                // setup runs on the first pass with a real height. updateLayoutDimensions runs
                // before initImageCells, which builds every cell from layoutWidth and
                // layoutHeight.
                if (height > 0) {
                    updateLayoutDimensions()
                    initImageCells()
                    addImageViews()
                    attachTouchListeners()
                    loadImages(isBordered)

                    layoutInflated = true
                    // Removing the listener makes setup run once; without it, every later layout
                    // pass would call initImageCells again and discard the user's resizing.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    /**
     * Sends touches on every image view to onTouch, so one listener serves all four cells.
     */
    private fun attachTouchListeners() {
        for (imageView in imageViews) {
            imageView.setOnTouchListener(this)
        }
    }

    /**
     * The top-left cell touches the top and left border, so only its right and bottom edges move,
     * and dx and dy add directly to width and height. Example in a 900 by 1200 layout: the cell
     * starts 300 by 600; a RIGHT_SIDE drag with dx 50 makes it 350 wide, and the top-right cell
     * then becomes 550 wide at x 350.
     */
    private fun resizeTopLeftImage(dx: Float, dy: Float) {
        // Both checks test the candidate size before anything changes: it must be at least
        // minDimension and leave at least minDimension for the neighbour across the divider. They
        // are separate, so a corner drag can still move one axis when the other is out of range.
        val xWithinRange = minDimension <= (imageSizeAndPosCache[0].width + dx) && (imageSizeAndPosCache[0].width + dx) <= layoutWidth - minDimension
        val yWithinRange = minDimension <= (imageSizeAndPosCache[0].height + dy) && (imageSizeAndPosCache[0].height + dy) <= layoutHeight - minDimension

        when (touchedImageEdge) {
            Edge.RIGHT_SIDE,
            Edge.TOP_RIGHT_CORNER -> {
                if (xWithinRange) {
                    imageSizeAndPosCache[0].let {
                        it.width += dx
                    }
                }
            }

            Edge.BOTTOM_SIDE,
            Edge.BOTTOM_LEFT_CORNER -> {
                if (yWithinRange) {
                    imageSizeAndPosCache[0].let {
                        it.height += dy
                    }
                }
            }

            // This corner is inside the layout, so it moves both dividers, each only if its own
            // range check passed.
            Edge.BOTTOM_RIGHT_CORNER -> {
                if (xWithinRange) {
                    imageSizeAndPosCache[0].let {
                        it.width += dx
                    }
                }

                if (yWithinRange) {
                    imageSizeAndPosCache[0].let {
                        it.height += dy
                    }
                }
            }

            null -> {
                Log.d(TAG, "resizeImage0: invalid edge")
            }

            else -> {
                // Edges on the outer border, such as LEFT_SIDE or TOP_LEFT_CORNER, reach this
                // branch and leave every cell unchanged.
                return
            }
        }

        /** As we are resizing IMAGE_0 we will adjust other images (IMAGE_1 - IMAGE_3) to reflect the change in IMAGE_0 */
        imageSizeAndPosCache[1].let {
            // The top-right cell fills the rest of the top row and copies this cell's height,
            // which keeps the shared horizontal divider aligned. The bottom-row widths stay as
            // they are because that row's vertical divider is independent.
            it.width = layoutWidth - imageSizeAndPosCache[0].width
            it.height = imageSizeAndPosCache[0].height
            it.x = imageSizeAndPosCache[0].width
        }

        imageSizeAndPosCache[2].let {
            // Both bottom cells start at the new divider and fill the remaining height.
            it.height = layoutHeight - imageSizeAndPosCache[0].height
            it.y = imageSizeAndPosCache[0].height
        }

        imageSizeAndPosCache[3].let {
            it.height = layoutHeight - imageSizeAndPosCache[0].height
            it.y = imageSizeAndPosCache[0].height
        }

        applyImageSizeAndPos()
    }

    /**
     * The top-right cell is anchored to the right border, so its left edge moves. A drag to the
     * left gives a negative dx and widens the cell, which is why dx is subtracted. Example with
     * width 900: width 600 and dx -50 give 650, so x becomes 250 and the top-left cell shrinks to
     * 250.
     */
    private fun resizeTopRightImage(dx: Float, dy: Float) {
        val xWithinRange = minDimension <= (imageSizeAndPosCache[1].width - dx) && (imageSizeAndPosCache[1].width - dx) <= layoutWidth - minDimension
        val yWithinRange = minDimension <= (imageSizeAndPosCache[1].height + dy) && (imageSizeAndPosCache[1].height + dy) <= layoutHeight - minDimension

        when (touchedImageEdge) {
            Edge.TOP_LEFT_CORNER,
            Edge.LEFT_SIDE -> {
                if (xWithinRange) {
                    imageSizeAndPosCache[1].let {
                        it.width -= dx
                    }
                }
            }

            Edge.BOTTOM_SIDE,
            Edge.BOTTOM_RIGHT_CORNER -> {
                if (yWithinRange) {
                    imageSizeAndPosCache[1].let {
                        it.height += dy
                    }
                }
            }


            Edge.BOTTOM_LEFT_CORNER -> {
                if (xWithinRange) {
                    imageSizeAndPosCache[1].let {
                        it.width -= dx
                    }
                }

                if (yWithinRange) {
                    imageSizeAndPosCache[1].let {
                        it.height += dy
                    }
                }
            }

            null -> {
                Log.d(TAG, "resizeImage1: invalid edge")
                return
            }

            else -> {
                return
            }
        }

        /** As we are resizing IMAGE_1 we will adjust other images (IMAGE_0, IMAGE_2 & IMAGE_3)
         * to reflect the change in IMAGE_1
         */
        imageSizeAndPosCache[1].let {
            // x is derived from the new width so the cell's right edge stays pinned to the layout
            // border.
            it.x = layoutWidth - imageSizeAndPosCache[1].width
        }

        imageSizeAndPosCache[0].let {
            it.width = layoutWidth - imageSizeAndPosCache[1].width
            it.height = imageSizeAndPosCache[1].height
        }

        imageSizeAndPosCache[2].let {
            it.height = layoutHeight - imageSizeAndPosCache[1].height
            it.y = imageSizeAndPosCache[1].height
        }

        imageSizeAndPosCache[3].let {
            it.height = layoutHeight - imageSizeAndPosCache[1].height
            it.y = imageSizeAndPosCache[1].height
        }

        applyImageSizeAndPos()
    }

    /**
     * For the bottom-left cell the top edge is the movable horizontal divider, so an upward drag
     * (negative dy) increases height. Example with height 1200: height 600 and dy -100 give 700,
     * so y becomes 500. Both top cells shrink to 500 high, and the bottom-right cell moves to y
     * 500 with height 700.
     */
    private fun resizeBottomLeftImage(dx: Float, dy: Float) {
        val xWithinRange = minDimension <= (imageSizeAndPosCache[2].width + dx) && (imageSizeAndPosCache[2].width + dx) <= layoutWidth - minDimension
        val yWithinRange = minDimension <= (imageSizeAndPosCache[2].height - dy) && (imageSizeAndPosCache[2].height - dy) <= layoutHeight - minDimension

        when (touchedImageEdge) {
            Edge.TOP_SIDE,
            Edge.TOP_LEFT_CORNER -> {
                if (yWithinRange) {
                    imageSizeAndPosCache[2].let {
                        it.height -= dy
                    }
                }
            }

            Edge.TOP_RIGHT_CORNER -> {
                if (xWithinRange) {
                    imageSizeAndPosCache[2].let {
                        it.width += dx
                    }
                }

                if (yWithinRange) {
                    imageSizeAndPosCache[2].let {
                        it.height -= dy
                    }
                }
            }

            Edge.BOTTOM_RIGHT_CORNER,
            Edge.RIGHT_SIDE -> {
                if (xWithinRange) {
                    imageSizeAndPosCache[2].let {
                        it.width += dx
                    }
                }
            }

            null -> {
                Log.d(TAG, "resizeImage2: invalid edge")
                return
            }

            else -> {
                return
            }
        }

        /** As we are resizing IMAGE_2 we will adjust other images (IMAGE_0, IMAGE_1 & IMAGE_3) to reflect the change in IMAGE_2
         */
        imageSizeAndPosCache[2].let {
            // The cell stays pinned to the bottom border, so y follows from the new height.
            it.y = layoutHeight - imageSizeAndPosCache[2].height
        }

        imageSizeAndPosCache[0].let {
            it.height = layoutHeight - imageSizeAndPosCache[2].height
        }

        imageSizeAndPosCache[1].let {
            it.height = layoutHeight - imageSizeAndPosCache[2].height
        }

        // The bottom-right cell fills the rest of the bottom row and copies this cell's height and
        // y, so both bottom cells meet the top row on one line.
        imageSizeAndPosCache[3].let {
            it.width = layoutWidth - imageSizeAndPosCache[2].width
            it.height = imageSizeAndPosCache[2].height
            it.x = imageSizeAndPosCache[2].width
            it.y = imageSizeAndPosCache[2].y
        }

        applyImageSizeAndPos()
    }

    /**
     * The bottom-right cell is anchored to the right and bottom borders, so both deltas are
     * subtracted and both x and y are derived from the new size. Example in 900 by 1200: a 300 by
     * 600 cell dragged by TOP_LEFT_CORNER with dx -30 and dy -40 becomes 330 by 640 at (570, 560).
     * The bottom-left cell becomes 570 wide and 640 high at y 560, and both top cells become 560
     * high.
     */
    private fun resizeBottomRightImage(dx: Float, dy: Float) {
        val xWithinRange = minDimension <= (imageSizeAndPosCache[3].width - dx) && (imageSizeAndPosCache[3].width - dx) <= layoutWidth - minDimension
        val yWithinRange = minDimension <= (imageSizeAndPosCache[3].height - dy) && (imageSizeAndPosCache[3].height - dy) <= layoutHeight - minDimension

        when (touchedImageEdge) {
            Edge.TOP_RIGHT_CORNER,
            Edge.TOP_SIDE -> {
                if (yWithinRange) {
                    imageSizeAndPosCache[3].let {
                        it.height -= dy
                    }
                }
            }

            Edge.BOTTOM_LEFT_CORNER,
            Edge.LEFT_SIDE -> {
                if (xWithinRange) {
                    imageSizeAndPosCache[3].let {
                        it.width -= dx
                    }
                }
            }

            Edge.TOP_LEFT_CORNER -> {
                if (xWithinRange) {
                    imageSizeAndPosCache[3].let {
                        it.width -= dx
                    }
                }

                if (yWithinRange) {
                    imageSizeAndPosCache[3].let {
                        it.height -= dy
                    }
                }
            }

            null -> {
                Log.d(TAG, "resizeImage3: invalid edge")
                return
            }

            else -> {
                return
            }
        }

        /** As we are resizing BOTTOM_RIGHT_IMAGE we will adjust other images (TOP_RIGHT_IMAGE, BOTTOM_LEFT_IMAGE & TOP_LEFT_IMAGE)
         * to reflect the change in IMAGE_3
         */
        imageSizeAndPosCache[3].let {
            it.x = layoutWidth - imageSizeAndPosCache[3].width
            it.y = layoutHeight - imageSizeAndPosCache[3].height
        }

        imageSizeAndPosCache[0].let {
            it.height = layoutHeight - imageSizeAndPosCache[3].height
        }

        imageSizeAndPosCache[1].let {
            it.height = layoutHeight - imageSizeAndPosCache[3].height
        }

        imageSizeAndPosCache[2].let {
            it.width = layoutWidth - imageSizeAndPosCache[3].width
            it.height = imageSizeAndPosCache[3].height
            it.y = imageSizeAndPosCache[3].y
        }

        applyImageSizeAndPos()
    }

    /**
     * Picks the resize method by cell index as numbered in the diagram above. Any index outside 0
     * to 3 is logged and ignored.
     */
    private fun resizeImageAt(index: Int, dx: Float, dy: Float) {
        when (index) {
            0 -> resizeTopLeftImage(dx, dy)
            1 -> resizeTopRightImage(dx, dy)
            2 -> resizeBottomLeftImage(dx, dy)
            3 -> resizeBottomRightImage(dx, dy)
            else -> {
                Log.d(TAG, "resizeImage: invalid index")
                // invalid index
                return
            }
        }
    }

    /**
     * Rebuilds all four cells from the layout size and discards any earlier resizing. Both rows
     * are half the height; with 900 by 1200 the top row gets widths 300 and 600 and the bottom row
     * 600 and 300, every cell 600 high.
     */
    override fun initImageCells() {
        imageSizeAndPosCache[0] = ImageSizeAndPos(
            width = layoutWidth / 3f,
            height = layoutHeight / 2f,
            x = 0f,
            y = 0f
        )

        imageSizeAndPosCache[1] = ImageSizeAndPos(
            width = layoutWidth * 2f / 3f,
            height = layoutHeight / 2f,
            x = layoutWidth / 3f,
            y = 0f
        )

        imageSizeAndPosCache[2] = ImageSizeAndPos(
            width = layoutWidth * 2f / 3f,
            height = layoutHeight / 2f,
            x = 0f,
            y = layoutHeight / 2f
        )

        imageSizeAndPosCache[3] = ImageSizeAndPos(
            width = layoutWidth / 3f,
            height = layoutHeight / 2f,
            x = layoutWidth * 2f / 3f,
            y = layoutHeight / 2f
        )

        applyImageSizeAndPos()
    }

    /**
     * The lambda takes the cell index and drag deltas that handleTouch passes to it and hands them
     * to resizeImageAt. Whatever handleTouch returns goes back to the framework as whether the
     * touch was consumed.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return handleTouch(v, event) { index, dx, dy ->
            resizeImageAt(index, dx, dy)
        }
    }
}
