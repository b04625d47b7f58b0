/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by Maven Central in this API): only the members this app calls. */
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Touch listener for a RecyclerView holding a BaseQuickAdapter: a tap on a data row reports an
 * item click, or a child click when it lands on a view registered with addOnClickListener; a long
 * press reports a long click. Positions are indexes into the adapter's data.
 */
public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector mDetector;

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView rv, MotionEvent e) {
        if (mDetector == null) {
            // Only taps and long presses are handled: unlike the library, no pressed state is
            // shown on rows or children, and there is no child long click.
            mDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent ev) {
                    dispatch(rv, ev, false);
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent ev) {
                    dispatch(rv, ev, true);
                }
            });
        }
        mDetector.onTouchEvent(e);
        return false;
    }

    private void dispatch(RecyclerView rv, MotionEvent e, boolean longPress) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            return;
        }
        BaseViewHolder holder = (BaseViewHolder) rv.getChildViewHolder(child);
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        int position = holder.getAdapterPosition() - adapter.getHeaderLayoutCount();
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        if (longPress) {
            onSimpleItemLongClick(adapter, child, position);
            return;
        }
        for (int id : holder.getChildClickViewIds()) {
            View view = child.findViewById(id);
            if (view != null && view.isShown()) {
                Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
                rv.offsetDescendantRectToMyCoords(view, rect);
                if (rect.contains((int) e.getX(), (int) e.getY())) {
                    onSimpleItemChildClick(adapter, view, position);
                    return;
                }
            }
        }
        onSimpleItemClick(adapter, child, position);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
