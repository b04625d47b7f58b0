/*
 * Supplies a base adapter for vlayout's DelegateAdapter, backed by any Collection rather than a
 * List. onCreateViewHolder gets a LayoutInflater from the stored context and hands it to the
 * subclass's factory method, and binding passes each item and its position to the holder's onBind.
 * Position lookup and counting go through CollectionUtil.
 */
package com.smart.smarthub.ui.adapter.alibaba;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.smart.smarthub.utils.CollectionUtil;

import java.util.Collection;

public abstract class BaseAdapter<T> extends DelegateAdapter.Adapter<BaseViewHolder<T>> {

    private Context context;
    private Collection<T> collection;

    public BaseAdapter(Context context, Collection<T> collection) {
        this.context = context;
        this.collection = collection;
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the context given at construction, so the views use that
        // context's theme.
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return onCreateViewHolder(layoutInflater, parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        // The holder binds itself, so each row's display logic lives in its BaseViewHolder
        // subclass rather than here.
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
        // Replacing the collection does not notify the view; the caller must trigger a refresh for
        // the list to change on screen.
        this.collection = collection;
    }

    public abstract BaseViewHolder<T> onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType);

}
