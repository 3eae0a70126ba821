/* Stand-in for FlowLayout (com.zhy.view.flowlayout.TagFlowLayout): a FlowLayout whose tags come
 * from a TagAdapter. A tap selects a tag (and only that one: its view is set selected, the others
 * not) and tells the adapter's onSelected. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> mAdapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        mAdapter = adapter;
        adapter.attach(this);
        fillTags();
    }

    void fillTags() {
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            addView(createTag(mAdapter, i));
        }
    }

    private <T> View createTag(final TagAdapter<T> adapter, final int position) {
        final View tag = adapter.getView(this, position, adapter.getItem(position));
        tag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setSelected(getChildAt(i) == tag);
                }
                adapter.onSelected(position, tag);
            }
        });
        return tag;
    }
}
