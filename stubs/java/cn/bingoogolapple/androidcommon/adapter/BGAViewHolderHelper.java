/* Stand-in for BGAAdapter of bingoogolapple's androidcommon (not served by Maven Central): only what bga-photopicker 1.1.9 and this app call. */
package cn.bingoogolapple.androidcommon.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/** Finds (and keeps) the views of one item. */
public class BGAViewHolderHelper {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final ViewGroup mAdapterView;
    private final View mConvertView;
    RecyclerView.ViewHolder mViewHolder;
    BGAOnItemChildClickListener mOnItemChildClickListener;

    public BGAViewHolderHelper(ViewGroup adapterView, View convertView) {
        mAdapterView = adapterView;
        mConvertView = convertView;
    }

    /** Clicks on this child of a RecyclerView item go to the adapter's BGAOnItemChildClickListener. */
    public void setItemChildClickListener(int viewId) {
        getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemChildClickListener != null) {
                    mOnItemChildClickListener.onItemChildClick(mAdapterView, v, mViewHolder.getAdapterPosition());
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public View getConvertView() {
        return mConvertView;
    }

    public BGAViewHolderHelper setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public BGAViewHolderHelper setImageResource(int viewId, int imageResId) {
        getImageView(viewId).setImageResource(imageResId);
        return this;
    }

    public BGAViewHolderHelper setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }
}
