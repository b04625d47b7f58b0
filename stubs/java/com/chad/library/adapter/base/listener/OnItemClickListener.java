/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by Maven Central in this API): only the members this app calls. */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener extends SimpleClickListener {
    @Override
    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);
}
