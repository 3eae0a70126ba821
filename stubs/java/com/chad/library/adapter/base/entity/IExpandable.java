/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity
 * .IExpandable): an item whose sub items the adapter shows below it while it is expanded. */
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    /** null while the item has no sub items. */
    List<T> getSubItems();

    /** Depth of the item in the tree. */
    int getLevel();
}
