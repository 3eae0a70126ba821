/* Stand-in for FlowLayout (com.zhy.view.flowlayout.TagAdapter): gives TagFlowLayout one view per
 * entry of the list it holds (the caller's own list, so changes show after notifyDataChanged) and
 * hears which tag was tapped. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> mDatas;
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** A tap selected the tag at position. */
    public void onSelected(int position, View view) {
    }

    /** Rebuilds the tags from the list. */
    public void notifyDataChanged() {
        if (mLayout != null) {
            mLayout.fillTags();
        }
    }

    int getCount() {
        return mDatas.size();
    }

    T getItem(int position) {
        return mDatas.get(position);
    }

    void attach(TagFlowLayout layout) {
        mLayout = layout;
    }
}
