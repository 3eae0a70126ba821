/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity
 * .MultiItemEntity): an item of a BaseMultiItemQuickAdapter, which picks the row layout by its
 * item type. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
