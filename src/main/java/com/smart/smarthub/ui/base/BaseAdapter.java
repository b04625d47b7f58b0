/*
 * Supplies a RecyclerView adapter base, backed by any Collection. It gets an inflater from the
 * stored context for the subclass's holder factory, and it passes each item and position to the
 * holder's onBind. Item lookup and counting go through CollectionUtil.
 */
package com.smart.smarthub.ui.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.smart.smarthub.utils.CollectionUtil;

import java.util.Collection;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    private Context context;
    private Collection<T> collection;

    public BaseAdapter(Context context, Collection<T> collection) {
        this.context = context;
        this.collection = collection;
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the constructor's context, not the parent's, so views take that
        // context's theme.
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return onCreateViewHolder(layoutInflater, parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        // Row display logic belongs to the holder's onBind; the adapter only supplies the item and
        // position.
        holder.onBind(getItem(position), position);
    }

    public T getItem(int position) {
        return CollectionUtil.getItem(collection, position);
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.size(collection);
    }

    public Collection<T> getCollection() {
        return collection;
    }

    public void setCollection(Collection<T> collection) {
        // Swapping the collection does not notify the view; the caller must request a refresh.
        this.collection = collection;
    }

    public abstract BaseViewHolder<T> onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType);

}
