/*
 * Base of the ListView/GridView adapters: holds the screen, an inflater and the data list, and
 * leaves the row view to bindView. Clicks on a child view of a row can be reported with the row,
 * its position and item through setOnInViewClickListener.
 */
package com.qualatec.commonlibrary.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    /**
     * Told of a click on a child view of a row.
     */
    public interface onInternalClickListener {
        /**
         * @param parentV  the row view
         * @param v        the clicked child
         * @param position the row's position
         * @param values   the row's item
         */
        void OnClickListener(View parentV, View v, Integer position, Object values);
    }

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> list;

    /** Listeners by child view id. */
    private final SparseArray<onInternalClickListener> mInViewClickListeners = new SparseArray<>();

    public BaseListAdapter(Activity context, List<T> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    /**
     * Makes or refills the row view for this position, like getView.
     */
    public abstract View bindView(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = bindView(position, convertView, parent);
        bindInViewClickListeners(view, position);
        return view;
    }

    /**
     * Reports clicks on the row's child with this id to the listener.
     */
    public void setOnInViewClickListener(int viewId, onInternalClickListener listener) {
        mInViewClickListeners.put(viewId, listener);
    }

    private void bindInViewClickListeners(final View parentV, final int position) {
        for (int i = 0; i < mInViewClickListeners.size(); i++) {
            View child = parentV.findViewById(mInViewClickListeners.keyAt(i));
            if (child == null) {
                continue;
            }
            final onInternalClickListener listener = mInViewClickListeners.valueAt(i);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnClickListener(parentV, v, position, getItem(position));
                }
            });
        }
    }
}
