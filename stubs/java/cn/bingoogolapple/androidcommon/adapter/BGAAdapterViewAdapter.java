/* Stand-in for BGAAdapter of bingoogolapple's androidcommon (not served by Maven Central): only what bga-photopicker 1.1.9 and this app call. */
package cn.bingoogolapple.androidcommon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** Adapter for an AdapterView whose items are all inflated from the one layout given. */
public abstract class BGAAdapterViewAdapter<M> extends BaseAdapter {
    private final int mItemLayoutId;
    private List<M> mData = new ArrayList<>();

    public BGAAdapterViewAdapter(Context context, int itemLayoutId) {
        mItemLayoutId = itemLayoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(mItemLayoutId, parent, false);
            convertView.setTag(new BGAViewHolderHelper(parent, convertView));
        }
        fillData((BGAViewHolderHelper) convertView.getTag(), position, getItem(position));
        return convertView;
    }

    protected abstract void fillData(BGAViewHolderHelper helper, int position, M model);

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public M getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<M> getData() {
        return mData;
    }

    public void setData(List<M> data) {
        mData = data;
        notifyDataSetChanged();
    }
}
