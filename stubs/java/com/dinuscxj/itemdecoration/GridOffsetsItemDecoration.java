/* Stand-in for the dinuscxj ItemDecoration library (not served by Maven Central): only the members this app calls. */
package com.dinuscxj.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps between the cells of a GridLayoutManager (one span per item): the horizontal offset between
 * neighbouring cells, split so every cell keeps the same width, and the vertical offset between
 * rows. Nothing at the outer edges.
 */
public class GridOffsetsItemDecoration extends RecyclerView.ItemDecoration {
    public static final int GRID_OFFSETS_VERTICAL = RecyclerView.VERTICAL;
    private final int mOrientation;
    private int mHorizontalItemOffsets, mVerticalItemOffsets;

    public GridOffsetsItemDecoration(int orientation) {
        mOrientation = orientation;
    }

    public void setHorizontalItemOffsets(int horizontalItemOffsets) {
        mHorizontalItemOffsets = horizontalItemOffsets;
    }

    public void setVerticalItemOffsets(int verticalItemOffsets) {
        mVerticalItemOffsets = verticalItemOffsets;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spans = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        int span = position % spans;
        boolean firstLine = position < spans;
        if (mOrientation == GRID_OFFSETS_VERTICAL) {
            outRect.set(span * mHorizontalItemOffsets / spans, firstLine ? 0 : mVerticalItemOffsets,
                    mHorizontalItemOffsets - (span + 1) * mHorizontalItemOffsets / spans, 0);
        } else {
            outRect.set(firstLine ? 0 : mHorizontalItemOffsets, span * mVerticalItemOffsets / spans,
                    0, mVerticalItemOffsets - (span + 1) * mVerticalItemOffsets / spans);
        }
    }
}
