/*
 * Holds one view-type number for a list row and returns it from getItemType; AD and TEXT are the
 * named values, but the constructor accepts any int.
 */
package com.smart.smarthub.ui.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DirectoryMultItem implements MultiItemEntity {
    public static  final  int AD=1;

    public static  final  int TEXT=2;

    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public DirectoryMultItem(int itemType) {
        this.itemType = itemType;
    }
}
