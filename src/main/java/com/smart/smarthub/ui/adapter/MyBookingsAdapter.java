/*
 * Binds booking rows that each hold a nested vertical list. On every bind the nested list gets a
 * new layout manager and a new MyBookingsItemAdapter with two fresh MyBookItemData objects, so the
 * row's own MyBookData is not shown.
 */
package com.smart.smarthub.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dinuscxj.itemdecoration.LinearDividerItemDecoration;
import com.smart.smarthub.R;
import com.smart.smarthub.net.entity.MyBookData;
import com.smart.smarthub.net.entity.MyBookItemData;

import java.util.ArrayList;
import java.util.List;

public class MyBookingsAdapter extends BaseQuickAdapter<MyBookData,BaseViewHolder> {
    /**
     * The row layout is passed in and must contain a RecyclerView with id rv_content.
     */
    public MyBookingsAdapter(int layoutResId, @Nullable List<MyBookData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyBookData myBookData) {
        // The nested list is set up again each time the row is bound or rebound.
        RecyclerView rv = baseViewHolder.getView(R.id.rv_content);
        initRv(rv);
    }

    private void initRv(RecyclerView rv_content) {
        rv_content.setItemAnimator(new DefaultItemAnimator());
        // A vertical divider is drawn between the nested items; a rebound row keeps the one it has.
        LinearDividerItemDecoration dividerItemDecoration = new LinearDividerItemDecoration(mContext, LinearLayoutManager.VERTICAL);

        // Checking the count stops dividers from stacking each time a recycled row is bound again.
        if (rv_content.getItemDecorationCount() == 0) {
            rv_content.addItemDecoration(dividerItemDecoration);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_content.setLayoutManager(layoutManager);

        ArrayList<MyBookItemData> myBookData = new ArrayList<>();
        // Always builds two items, whatever the booking holds.
        for (int i = 0; i < 2; i++) {
            MyBookItemData d = new MyBookItemData();
            myBookData.add(d);
        }
        MyBookingsItemAdapter mAdapter = new MyBookingsItemAdapter(R.layout.item_mybook_item_layout, myBookData);

        rv_content.setAdapter(mAdapter);
        // Load-more is turned off for the nested list.
        mAdapter.setEnableLoadMore(false);
        // The nested item click handler does nothing.
        rv_content.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });
    }
}
