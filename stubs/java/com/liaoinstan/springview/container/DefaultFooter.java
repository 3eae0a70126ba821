/* Stand-in for SpringView 1.x (com.liaoinstan.springview.container.DefaultFooter): the pull-up
 * footer, a line of text that follows the pull. */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;

public class DefaultFooter extends TextView implements SpringView.DragHandler {

    private static final String PULL = "上拉加载更多";

    public DefaultFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());
        setPadding(0, pad, 0, pad);
        setTextColor(Color.parseColor("#777777"));
        setText(PULL);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onLimitChanged(boolean overLimit) {
        setText(overLimit ? "松开加载更多" : PULL);
    }

    @Override
    public void onStart() {
        // Only the text changes while loading, whereas SpringView's DefaultFooter also shows a
        // spinning progress bar.
        setText("正在加载...");
    }

    @Override
    public void onFinish() {
        setText(PULL);
    }
}
