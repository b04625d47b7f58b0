/* Stand-in for the dinuscxj ItemDecoration library (not served by Maven Central): only the members this app calls. */
package com.dinuscxj.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Leaves the offset after each item: below it in a vertical list, right of it in a horizontal one. */
public class LinearOffsetsItemDecoration extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    private int mItemOffsets;

    public LinearOffsetsItemDecoration(int orientation) {
        mOrientation = orientation;
    }

    public void setItemOffsets(int itemOffsets) {
        mItemOffsets = itemOffsets;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, mItemOffsets);
        } else {
            outRect.set(0, 0, mItemOffsets, 0);
        }
    }
}
