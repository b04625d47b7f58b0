/* Stand-in for BGAAdapter of bingoogolapple's androidcommon (not served by Maven Central): only what bga-photopicker 1.1.9 and this app call. */
package cn.bingoogolapple.androidcommon.adapter;

import android.support.v7.widget.RecyclerView;

public class BGARecyclerViewHolder extends RecyclerView.ViewHolder {
    private final BGAViewHolderHelper mViewHolderHelper;

    public BGARecyclerViewHolder(BGAViewHolderHelper viewHolderHelper) {
        super(viewHolderHelper.getConvertView());
        mViewHolderHelper = viewHolderHelper;
        viewHolderHelper.mViewHolder = this;
    }

    public BGAViewHolderHelper getViewHolderHelper() {
        return mViewHolderHelper;
    }
}
