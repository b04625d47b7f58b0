/* Stand-in for SmartRefreshLayout 1.x (not served by Maven Central): only the members this app calls. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Holds one content view. Dragging down while the content is at its top starts a refresh;
 * dragging up while it is at its bottom (or, with auto load-more, scrolling it to its bottom)
 * starts a load-more. A started refresh or load-more runs until its finish call. No header or
 * footer is drawn.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mEnableLoadmore = true, mEnableAutoLoadmore = true, mRefreshing, mLoading;
    private final int mTouchSlop;
    private float mDownY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(0).setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (mEnableAutoLoadmore && v.canScrollVertically(-1) && !v.canScrollVertically(1)) {
                    loadmore();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    public void setEnableAutoLoadmore(boolean enable) {
        mEnableAutoLoadmore = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullDirection(ev) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            int direction = pullDirection(ev);
            if (direction > 0) {
                refresh();
            } else if (direction < 0) {
                loadmore();
            }
        }
        return true;
    }

    /** 1 for a pull down at the top, -1 for a pull up at the bottom, else 0. */
    private int pullDirection(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        View content = getChildAt(0);
        // Any pull past the touch slop counts once the finger lifts; SmartRefreshLayout needs the
        // drag to pass its header or footer trigger distance.
        if (dy > mTouchSlop && !content.canScrollVertically(-1)) {
            return 1;
        }
        return dy < -mTouchSlop && !content.canScrollVertically(1) ? -1 : 0;
    }

    private void refresh() {
        if (!mRefreshing && mRefreshListener != null) {
            mRefreshing = true;
            mRefreshListener.onRefresh(this);
        }
    }

    private void loadmore() {
        if (mEnableLoadmore && !mLoading && !mRefreshing && mLoadmoreListener != null) {
            mLoading = true;
            mLoadmoreListener.onLoadmore(this);
        }
    }

    @Override
    public void finishRefresh() {
        finishRefresh(0);
    }

    @Override
    public void finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshing = false;
            }
        }, delayed);
    }

    @Override
    public void finishLoadmore() {
        finishLoadmore(0);
    }

    @Override
    public void finishLoadmore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoading = false;
            }
        }, delayed);
    }
}
