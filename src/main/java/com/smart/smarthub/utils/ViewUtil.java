/*
 * View helpers: a layout listener that removes itself once it has what it needs, and the lookup of
 * an activity's content container.
 */
package com.smart.smarthub.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewUtil {

    /**
     * Calls the listener after each layout pass until it returns true, then removes it.
     */
    public static void addGlobalLayoutListener(final View view, final GlobalLayoutListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself from the observer inside the callback stops later calls; a
                // listener that keeps returning false is called again on every layout pass.
                if (listener.onLayout(view)) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * The content view the activity's layout is placed in.
     */
    public static View getActivityView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    public interface GlobalLayoutListener {
        /**
         * Return true when done, for example once the view has a nonzero size.
         */
        boolean onLayout(View v);
    }
}
