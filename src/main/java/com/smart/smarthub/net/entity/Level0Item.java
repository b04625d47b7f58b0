/*
 * Top-level expandable group header for a two-level list built on the adapter library's
 * expandable-item base class, whose children are Friend items. The type field picks one of the
 * three group kinds below.
 */
package com.smart.smarthub.net.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Level0Item extends AbstractExpandableItem<Friend> implements MultiItemEntity {

    public String num;
    public String title;
    public final static int Type_Friend=1;
    public final static int Type_PhoneBook=2;
    public final static int Type_community=3;

    public int type;

  public  Level0Item(String title, String num,int type) {
        this.num = num;
        this.title = title;
        this.type=type;
    }

    @Override
    public int getLevel() {
        return 0;
    }


    @Override
    public int getItemType() {
        // Returns 0 whatever type holds, so every header reports the same view type.
        return 0;
    }
}
