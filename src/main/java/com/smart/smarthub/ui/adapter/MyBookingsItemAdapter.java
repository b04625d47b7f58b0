/*
 * Binds the nested booking items with the given layout; convert sets no views, so each row shows
 * its layout as it is inflated.
 */
package com.smart.smarthub.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.smarthub.net.entity.MyBookItemData;

import java.util.List;

public class MyBookingsItemAdapter extends BaseQuickAdapter<MyBookItemData,BaseViewHolder> {
    public MyBookingsItemAdapter(int layoutResId, @Nullable List<MyBookItemData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyBookItemData myBookItemData) {
    }
}
