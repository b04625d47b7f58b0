/*
 * Shows notifications in two kinds of row, a like layout for item type 1 and a comment layout for
 * type 2. convert sets no views, so each row appears as it is inflated.
 */
package com.smart.smarthub.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.smarthub.R;
import com.smart.smarthub.ui.item.NotifcationsMultItem;

import java.util.List;

/**
 * 我的消息
 */
public class NotificationsAdapter extends BaseMultiItemQuickAdapter<NotifcationsMultItem, BaseViewHolder> {

    public NotificationsAdapter(List<NotifcationsMultItem> data) {
        super(data);
        // BaseMultiItemQuickAdapter picks these by each item's getItemType, so items must report 1
        // or 2.
        addItemType(1, R.layout.item_notification_like_layout);
        addItemType(2, R.layout.item_notification_comment_layout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NotifcationsMultItem notifcationsMultItem) {

    }
}
