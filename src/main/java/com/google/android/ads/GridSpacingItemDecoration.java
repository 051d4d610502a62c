package com.google.android.ads;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing around the cells of a grid: the gaps between columns and at both edges are all
 * spacing pixels wide; rows spanning the grid get the full edge spacing.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int spanCount;

    public GridSpacingItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int column = 0;
        // Views without grid layout params count as column 0.
        if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            column = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        // Example: spacing 12 and spanCount 3 give left/right of 12/4, 8/8 and 4/12, so every gap
        // between columns is 12.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        // Only the first spanCount adapter positions get top spacing.
        if (parent.getChildAdapterPosition(view) < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
