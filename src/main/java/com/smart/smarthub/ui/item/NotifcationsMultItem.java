/*
 * Holds one view-type number for a notification list row and returns it from getItemType; LIKE and
 * COMMENT are the named values, but any int is stored unchecked.
 */
package com.smart.smarthub.ui.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NotifcationsMultItem implements MultiItemEntity {
    public static final int LIKE=1;
    public static final int COMMENT = 2;
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public NotifcationsMultItem(int itemType) {
        this.itemType = itemType;
    }
}
