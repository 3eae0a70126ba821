/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base
 * .BaseMultiItemQuickAdapter): a BaseQuickAdapter whose rows take the layout registered for their
 * item type. An expandable item's sub items are put into the list right below it by expand and
 * taken out again (with those of expanded sub items) by collapse. */
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private final SparseIntArray mLayouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        mLayouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected int layoutFor(int viewType) {
        return mLayouts.get(viewType);
    }

    /**
     * Shows the sub items of the expandable item at this adapter position (headers counted).
     *
     * @return the number of rows added
     */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        int dataPosition = position - getHeaderLayoutCount();
        T item = getItem(dataPosition);
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        IExpandable<T> expandable = (IExpandable<T>) item;
        if (expandable.isExpanded()) {
            return 0;
        }
        expandable.setExpanded(true);
        List<T> subItems = expandable.getSubItems();
        int count = 0;
        if (subItems != null) {
            mData.addAll(dataPosition + 1, subItems);
            count = subItems.size();
        }
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, count);
        return count;
    }

    /**
     * Hides the sub items of the expandable item at this adapter position (headers counted).
     *
     * @return the number of rows removed
     */
    @SuppressWarnings("unchecked")
    public int collapse(int position) {
        int dataPosition = position - getHeaderLayoutCount();
        T item = getItem(dataPosition);
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        IExpandable<T> expandable = (IExpandable<T>) item;
        if (!expandable.isExpanded()) {
            return 0;
        }
        int count = removeSubItems(expandable, dataPosition + 1);
        expandable.setExpanded(false);
        notifyItemChanged(position);
        notifyItemRangeRemoved(position + 1, count);
        return count;
    }

    /** Removes the shown sub items that follow at from, deepest first; returns how many. */
    @SuppressWarnings("unchecked")
    private int removeSubItems(IExpandable<T> expandable, int from) {
        List<T> subItems = expandable.getSubItems();
        if (subItems == null) {
            return 0;
        }
        int count = 0;
        for (T subItem : subItems) {
            if (from >= mData.size() || mData.get(from) != subItem) {
                break;
            }
            if (subItem instanceof IExpandable && ((IExpandable<T>) subItem).isExpanded()) {
                count += removeSubItems((IExpandable<T>) subItem, from + 1);
                ((IExpandable<T>) subItem).setExpanded(false);
            }
            mData.remove(from);
            count++;
        }
        return count;
    }
}
