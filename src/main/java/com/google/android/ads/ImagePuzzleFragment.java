/*
 * Runs a sliding-tile puzzle on one image. onCreateView resolves the image URL from the arguments,
 * loads it as a bitmap with Glide, then cuts it into nine tiles and shuffles. Until then the board
 * isn't drawn and the shuffle button does nothing. order maps each cell to the tile shown there,
 * with tile 8 as the gap. A tap on a cell next to the gap swaps the two, counts a move and redraws
 * the whole grid through showBoard. Once the puzzle is solved, taps are ignored until the next
 * shuffle.
 */
package com.google.android.ads;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evdenia.happysundaygreetings.R;

import java.util.Random;

/**
 * A 3x3 sliding puzzle of the section's image (BUNDLE_KEY_BG_URL): a tile next to the gap slides
 * into it when tapped, and the puzzle is solved when every tile is back in place.
 */
public class ImagePuzzleFragment extends BaseFragment {

    private static final int SIZE = 3;
    private final String tag = "ImagePuzzleFragment";

    BaseActivity activity;
    private GridLayout grid;
    private TextView movesText;
    /**
     * Filled by cutTiles in row-major order: tile i is column i % 3, row i / 3 of the square.
     */
    private final Bitmap[] tiles = new Bitmap[SIZE * SIZE];
    /** order[cell] is the tile shown in that cell; the last tile is the gap. */
    private final int[] order = new int[SIZE * SIZE];
    private int moves = 0;
    /**
     * Set when a move completes the board. It blocks further taps and makes showBoard draw the
     * gap's tile too.
     */
    private boolean solved = false;

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new ImagePuzzleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_image_puzzle, container, false);
        activity = (BaseActivity) getActivity();
        grid = rootView.findViewById(R.id.gridPuzzle);
        movesText = rootView.findViewById(R.id.txtPuzzleMoves);
        rootView.findViewById(R.id.btnPuzzleShuffle).setOnClickListener(v -> shuffle());

        String url = AppComponent.getInstance().getStorageModule().resolveImageUri(activity, getArguments().getString("BUNDLE_KEY_BG_URL"));
        // An empty resolved URL stops here, leaving no tiles, so shuffle returns early.
        if (url.length() == 0) {
            activity.showSnackbarMessage(Gravity.CENTER, getString(R.string.something_went_wrong));
            return rootView;
        }
        activity.showLoadingSnackbar(Gravity.CENTER);
        Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Tiles exist only after cutTiles runs, which is why shuffle comes after it.
                activity.hideSnackbarDelayed();
                cutTiles(resource);
                shuffle();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                activity.hideSnackbarDelayed();
                AppComponent.getInstance().getLogger().logError(tag, "Puzzle image failed to load: " + url);
                activity.showSnackbarMessage(Gravity.CENTER, getString(R.string.offline));
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        return rootView;
    }

    /**
     * Cuts the largest centred square of the image into equal tiles.
     */
    private void cutTiles(Bitmap image) {
        // For example, a 1200x900 image gives side 900, tileSide 300, left 150 and top 0, so tile
        // 4 starts at (450, 300). When side isn't a multiple of 3, integer division drops the
        // remainder at the right and bottom of the square.
        int side = Math.min(image.getWidth(), image.getHeight());
        int tileSide = side / SIZE;
        int left = (image.getWidth() - side) / 2;
        int top = (image.getHeight() - side) / 2;
        for (int i = 0; i < tiles.length; i++) {
            tiles[i] = Bitmap.createBitmap(image, left + (i % SIZE) * tileSide, top + (i / SIZE) * tileSide, tileSide, tileSide);
        }
    }

    /**
     * Starts from the solved board and makes random legal slides, so the board is always solvable.
     */
    private void shuffle() {
        // Makes a tap on the shuffle button do nothing before the image has loaded.
        if (tiles[0] == null) {
            return;
        }
        for (int i = 0; i < order.length; i++) {
            order[i] = i;
        }
        Random random = new Random();
        // The gap starts at the last cell, where tile 8 sits on the solved board.
        int gap = order.length - 1;
        // Makes at least 100 random draws, and keeps going while the board is still solved, so
        // play never starts on a finished puzzle. Draws that aren't next to the gap are skipped.
        for (int step = 0; step < 100 || isSolved(); step++) {
            int cell = random.nextInt(order.length);
            if (isNeighbour(cell, gap)) {
                swap(cell, gap);
                gap = cell;
            }
        }
        moves = 0;
        solved = false;
        showBoard();
    }

    private boolean isNeighbour(int a, int b) {
        // Adjacent means exactly one step in row or column. Cells 4 and 5 give 0+1=1, but cells 2
        // and 3 give 1+2=3, so a row's end never wraps to the next row.
        int rowDiff = Math.abs(a / SIZE - b / SIZE);
        int colDiff = Math.abs(a % SIZE - b % SIZE);
        return rowDiff + colDiff == 1;
    }

    private void swap(int a, int b) {
        int t = order[a];
        order[a] = order[b];
        order[b] = t;
    }

    private boolean isSolved() {
        for (int i = 0; i < order.length; i++) {
            if (order[i] != i) {
                return false;
            }
        }
        return true;
    }

    private void onCellClicked(int cell) {
        if (solved) {
            return;
        }
        // Scans for the cell holding the gap tile; a tap that isn't next to it falls through
        // without a move.
        for (int gap = 0; gap < order.length; gap++) {
            if (order[gap] == order.length - 1 && isNeighbour(cell, gap)) {
                swap(cell, gap);
                moves++;
                solved = isSolved();
                showBoard();
                if (solved) {
                    AppComponent.getInstance().getAnalytics().logEvent(activity, "ImagePuzzle->solved", "moves=" + moves);
                    activity.showSnackbarMessage(Gravity.CENTER, "Well done! Solved in " + moves + " moves.");
                }
                return;
            }
        }
    }

    /**
     * Fills the grid with one square cell per tile; the gap stays empty until the puzzle is solved.
     */
    private void showBoard() {
        grid.removeAllViews();
        // Uses the root's width once it is laid out, else the screen width. A width of 1080px
        // gives 1080*9/10/3 = 324px per cell.
        int cellSide = (rootView.getWidth() > 0 ? rootView.getWidth() : getResources().getDisplayMetrics().widthPixels) * 9 / 10 / SIZE;
        for (int cell = 0; cell < order.length; cell++) {
            ImageView view = new ImageView(activity);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = cellSide;
            params.height = cellSide;
            params.setMargins(2, 2, 2, 2);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            // The gap cell gets no bitmap while playing; once solved, all nine tiles show.
            if (order[cell] != order.length - 1 || solved) {
                view.setImageBitmap(tiles[order[cell]]);
            }
            // cell changes on each pass, so the lambda captures this per-cell copy.
            final int clicked = cell;
            view.setOnClickListener(v -> onCellClicked(clicked));
            grid.addView(view, params);
        }
        movesText.setText(getString(R.string.puzzle_moves, moves));
    }

    @Override
    public String getScreenTitle() {
        return getArguments() != null ? getArguments().getString("BUNDLE_KEY_SCREEN_TITLE") : null;
    }
}
