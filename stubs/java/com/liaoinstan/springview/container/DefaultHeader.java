/* Stand-in for SpringView 1.x (com.liaoinstan.springview.container.DefaultHeader): the pull-down
 * header, built in code with the library's view ids: an arrow (default_header_arrow) beside a title
 * (default_header_title) that follows the pull and the time of the last refresh
 * (default_header_time). */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liaoinstan.springview.R;
import com.liaoinstan.springview.widget.SpringView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DefaultHeader extends LinearLayout implements SpringView.DragHandler {

    private static final String PULL = "下拉刷新";

    private final ImageView mArrow;
    private final TextView mTitle;
    private final TextView mTime;

    public DefaultHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());
        setPadding(0, pad, 0, pad);

        mArrow = new ImageView(context);
        mArrow.setId(R.id.default_header_arrow);
        mArrow.setImageResource(android.R.drawable.arrow_down_float);
        addView(mArrow);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.setPadding(pad, 0, 0, 0);
        mTitle = new TextView(context);
        mTitle.setId(R.id.default_header_title);
        mTitle.setText(PULL);
        mTitle.setTextColor(Color.parseColor("#777777"));
        texts.addView(mTitle);
        mTime = new TextView(context);
        mTime.setId(R.id.default_header_time);
        mTime.setTextColor(Color.parseColor("#999999"));
        mTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTime.setVisibility(GONE);
        texts.addView(mTime);
        addView(texts);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onLimitChanged(boolean overLimit) {
        mTitle.setText(overLimit ? "松开刷新" : PULL);
        mArrow.setRotation(overLimit ? 180 : 0);
    }

    @Override
    public void onStart() {
        mTitle.setText("正在刷新...");
        // The arrow is only hidden here, whereas SpringView's DefaultHeader shows a progress
        // spinner in its place while refreshing.
        mArrow.setVisibility(INVISIBLE);
    }

    @Override
    public void onFinish() {
        mTitle.setText(PULL);
        mArrow.setRotation(0);
        mArrow.setVisibility(VISIBLE);
        mTime.setText("上次刷新 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
        mTime.setVisibility(VISIBLE);
    }
}
