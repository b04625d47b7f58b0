/*
 * Glide requests for the given context pause while the list settles after a fling and resume when
 * it is idle. Dragging changes nothing, so loads keep running under the finger.
 */
package com.smart.smarthub.ui.popwin;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * Pauses image loading while a list flings and resumes it when the list stops, passing every
 * scroll event on to an optional listener.
 */
public class RecyclerViewPauseOnScrollListener extends RecyclerView.OnScrollListener {

    private final Context context;
    private final RecyclerView.OnScrollListener externalListener;

    /**
     * Without an external listener, only the Glide pausing and resuming happens.
     */
    public RecyclerViewPauseOnScrollListener(Context context) {
        this(context, null);
    }

    public RecyclerViewPauseOnScrollListener(Context context, RecyclerView.OnScrollListener externalListener) {
        this.context = context;
        this.externalListener = externalListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            // Loads paused here are restarted by the resumeRequests call when the list goes idle.
            Glide.with(context).pauseRequests();
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Glide.with(context).resumeRequests();
        }
        // Forwarding comes after Glide's state change and happens for every state, so the wrapped
        // listener sees all events.
        if (externalListener != null) {
            externalListener.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (externalListener != null) {
            externalListener.onScrolled(recyclerView, dx, dy);
        }
    }
}
