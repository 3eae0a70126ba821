/*
 * Splits the screen into a top pane and a bottom pane separated by a drag handle, and resizes both
 * panes as the handle is dragged vertically with a ViewDragHelper. onFinishInflate looks up the
 * three child views by id, and onSizeChanged records the handle height used for clamping. The
 * touch overrides forward every event to the helper. setisEnable(true) switches to a fixed split
 * with the handle hidden and dragging refused.
 */
package cyvelor.calravex.com.xclibrary.widget;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cyvelor.calravex.com.xclibrary.R;

public class VDHLayout extends LinearLayout {
    ViewDragHelper dragHelper;
    View topView, bottomView, zhenti_pull;
    int dragBtnHeight;
    boolean isEnable = false;

    public VDHLayout(Context context) {
        this(context, null);
    }

    public VDHLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VDHLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    void init(Context context, AttributeSet attrs) {
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            //尝试获取被拖拽的子view的控制权
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the handle can be captured, and only while dragging has not been disabled.
                return !isEnable && child == zhenti_pull;
            }

            //把拖动位置限制在MIN_TOP与父容器底部之间
            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // Keeps the handle fully on screen. With a 1000px layout and a 40px handle, top is
                // held between MIN_TOP (60) and 960.
                if (top > getHeight() - dragBtnHeight) {
                    top = getHeight() - dragBtnHeight;
                } else if (top < MIN_TOP) {
                    top = MIN_TOP;
                }
                return top;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                // A positive range lets the helper treat vertical movement past touch slop as a
                // drag.
                return getMeasuredHeight() - child.getMeasuredHeight();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                //dy代表要滑动的距离
                super.onViewPositionChanged(changedView, left, top, dx, dy);
                //底部高度反向变化dy，顶部高度变化dy
                LayoutParams bottomParams = (LayoutParams) bottomView.getLayoutParams();
                // The bottom pane shrinks by exactly what the top grows, so the total height stays
                // the same. Dragging down 20px gives top +20 and bottom -20. This assumes both
                // heights are pixel values, which holds while dragging is allowed.
                bottomParams.height = bottomParams.height + dy * (-1);
                bottomView.setLayoutParams(bottomParams);

                LayoutParams topParams = (LayoutParams) topView.getLayoutParams();
                topParams.height = topParams.height + dy;
                topView.setLayoutParams(topParams);
            }
        });
    }


    final int MIN_TOP = 60;

    public void setisEnable(boolean isEnable) {
        this.isEnable = isEnable;
        // Passing false only clears the flag; it does not restore the handle or the earlier pane
        // heights.
        if (isEnable) {
            zhenti_pull.setVisibility(GONE);
            LayoutParams topParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            topView.setLayoutParams(topParams);
            LayoutParams bottomParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f);
            bottomView.setLayoutParams(bottomParams);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topView = findViewById(R.id.ns_exam_top);
        zhenti_pull = findViewById(R.id.fl_exam_bush);
        bottomView = findViewById(R.id.ns_exam_bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        dragBtnHeight = zhenti_pull.getMeasuredHeight();
    }


}
