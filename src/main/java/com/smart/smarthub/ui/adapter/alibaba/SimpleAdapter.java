/*
 * Narrows the vlayout base adapter to a single row layout: every view type is inflated from
 * getContentViewId(), and subclasses only wrap the inflated view in a holder.
 */
package com.smart.smarthub.ui.adapter.alibaba;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

public abstract class SimpleAdapter<T> extends BaseAdapter<T> {

    public SimpleAdapter(Context context, Collection<T> collection) {
        super(context, collection);
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the layout params from the
        // XML and leaves attaching the view to the list.
        return onCreateViewHolder(
                layoutInflater.inflate(getContentViewId(), parent, false));
    }

    /**
     * Receives the already inflated row view; the viewType is not passed on, so every row gets the
     * same kind of holder.
     */
    public abstract BaseViewHolder<T> onCreateViewHolder(View contentView);

    @LayoutRes
    public abstract int getContentViewId();

}
