/* Stand-in for BGAAdapter of bingoogolapple's androidcommon (not served by Maven Central): only what bga-photopicker 1.1.9 and this app call. */
package cn.bingoogolapple.androidcommon.adapter;

import android.os.SystemClock;
import android.view.View;

/** Passes a click on only when the previous one passed was at least a second earlier. */
public abstract class BGAOnNoDoubleClickListener implements View.OnClickListener {
    private static final long DELAY = 1000;
    private long mLastClickTime = -DELAY;

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (now - mLastClickTime >= DELAY) {
            mLastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
