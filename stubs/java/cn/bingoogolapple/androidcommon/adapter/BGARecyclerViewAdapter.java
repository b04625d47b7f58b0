/* Stand-in for BGAAdapter of bingoogolapple's androidcommon (not served by Maven Central): only what bga-photopicker 1.1.9 and this app call. */
package cn.bingoogolapple.androidcommon.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** A view type is the layout id its items are inflated from; by default every item has the one given. */
public abstract class BGARecyclerViewAdapter<M> extends RecyclerView.Adapter<BGARecyclerViewHolder> {
    private final int mItemLayoutId;
    protected List<M> mData = new ArrayList<>();
    private BGAOnItemChildClickListener mOnItemChildClickListener;
    private BGAOnRVItemClickListener mOnRVItemClickListener;

    public BGARecyclerViewAdapter(RecyclerView recyclerView, int itemLayoutId) {
        mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getItemViewType(int position) {
        return mItemLayoutId;
    }

    @Override
    public BGARecyclerViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final BGARecyclerViewHolder holder = new BGARecyclerViewHolder(
                new BGAViewHolderHelper(parent, LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false)));
        holder.getViewHolderHelper().mOnItemChildClickListener = mOnItemChildClickListener;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRVItemClickListener != null) {
                    mOnRVItemClickListener.onRVItemClick(parent, v, holder.getAdapterPosition());
                }
            }
        });
        setItemChildListener(holder.getViewHolderHelper(), viewType);
        return holder;
    }

    /** Subclasses register the children whose clicks are reported, with helper.setItemChildClickListener. */
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
    }

    @Override
    public void onBindViewHolder(BGARecyclerViewHolder holder, int position) {
        fillData(holder.getViewHolderHelper(), position, getItem(position));
    }

    protected abstract void fillData(BGAViewHolderHelper helper, int position, M model);

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public M getItem(int position) {
        return mData.get(position);
    }

    public List<M> getData() {
        return mData;
    }

    public void setData(List<M> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void moveItem(int fromPosition, int toPosition) {
        mData.add(toPosition, mData.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
    }

    public void setOnItemChildClickListener(BGAOnItemChildClickListener onItemChildClickListener) {
        mOnItemChildClickListener = onItemChildClickListener;
    }

    public void setOnRVItemClickListener(BGAOnRVItemClickListener onRVItemClickListener) {
        mOnRVItemClickListener = onRVItemClickListener;
    }
}
