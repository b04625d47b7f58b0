/*
 * Feeds a view's touch events into a GestureDetector and sorts finished flings. A mostly
 * horizontal fling longer than the minimum distance calls left or right, and their answer becomes
 * the fling's return value. Subclasses are set as a view's touch listener and override the side
 * they need.
 */
package com.smart.smarthub.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that turns horizontal flings into left() and right() calls; override those.
 */
public class GestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    /** Shortest horizontal move, in pixels, that counts as a swipe. */
    private static final int MIN_DISTANCE = 100;

    private final GestureDetector gestureDetector;

    public GestureListener(Context context) {
        gestureDetector = new GestureDetector(context, this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The detector can pass a null start event when it did not see the down, so such flings
        // are ignored.
        if (e1 == null) return false;
        float dx = e2.getX() - e1.getX();
        // A move with dx -150 and dy 40 is horizontal and past 100 pixels, so left() runs; dx 90
        // is too short and nothing is called.
        if (Math.abs(dx) > Math.abs(e2.getY() - e1.getY()) && Math.abs(dx) > MIN_DISTANCE) {
            return dx < 0 ? left() : right();
        }
        return false;
    }

    /** 向左滑 */
    public boolean left() {
        return false;
    }

    /** 向右滑 */
    public boolean right() {
        return false;
    }
}
