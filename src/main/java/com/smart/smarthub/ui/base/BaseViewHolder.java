/*
 * RecyclerView reuses holders, so onBind may run many times on one holder and must overwrite every
 * view it touches.
 */
package com.smart.smarthub.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder for BaseAdapter: binds its item in onBind.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(T item, int position);
}
