/* Stand-in for BGAAdapter of bingoogolapple's androidcommon (not served by Maven Central): only what bga-photopicker 1.1.9 and this app call. */
package cn.bingoogolapple.androidcommon.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnItemChildClickListener {
    void onItemChildClick(ViewGroup parent, View childView, int position);
}
