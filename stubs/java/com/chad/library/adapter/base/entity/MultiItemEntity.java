/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by Maven Central in this API): only the members this app calls. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
