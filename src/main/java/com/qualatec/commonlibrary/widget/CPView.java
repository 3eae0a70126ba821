/*
 * A one-column wheel picker of texts (areas, years, ...): setItems fills it with the first item
 * chosen, getValue gives the text that is chosen now.
 */
package com.qualatec.commonlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class CPView extends FrameLayout {

    private final NumberPicker mPicker;
    private final List<String> mItems = new ArrayList<>();

    public CPView(Context context) {
        this(context, null);
    }

    public CPView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPicker = new NumberPicker(context);
        // The texts are only picked, never typed.
        mPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mPicker.setWrapSelectorWheel(false);
        addView(mPicker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setItems(List<String> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        // The shown texts must be cleared before the range shrinks below their count.
        mPicker.setDisplayedValues(null);
        mPicker.setMinValue(0);
        mPicker.setMaxValue(Math.max(0, mItems.size() - 1));
        if (!mItems.isEmpty()) {
            mPicker.setDisplayedValues(mItems.toArray(new String[0]));
        }
        mPicker.setValue(0);
        mPicker.setWrapSelectorWheel(false);
    }

    /**
     * The chosen text, or "" while there are no items.
     */
    public String getValue() {
        if (mItems.isEmpty()) {
            return "";
        }
        return mItems.get(mPicker.getValue());
    }
}
