/*
 * Lets the user drag one child, music_player_view, anywhere inside this RelativeLayout while
 * keeping it above the ll_layout_bottom bar. A ViewDragHelper receives all touch events, captures
 * only that child and clamps each move. The clamp callbacks also save the clamped position in
 * mesureLeft and mesureTop. onLayout then reapplies that saved position, so a later layout pass
 * does not snap the child back to its XML place. onSizeChanged caches the heights that the
 * vertical clamp needs.
 */
package com.qualatec.commonlibrary.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.qualatec.commonlibrary.R;

/**
 * description: 自定义音乐播放器底部拖拽View
 */
public class DragViewRlMusicPlay extends RelativeLayout {
    public static final String TAG = "tag";
    private LinearLayout dragBtn;
    private LinearLayout mLlBottom;//marginBottom 的控件
    private int min_bottom = 0;//不能遮挡的bottomcontrl的高度 marginBottom
    private int dragBtnHeight;//dragBtn 的高度
    ViewDragHelper dragHelper;
    private final int MIN_TOP = 0;//上边距
    private int mesureLeft;
    private int mesureTop;
    /**
     * True until the first layout, which records the child's XML position as the starting drag
     * position.
     */
    private boolean isFirst = true;

    public DragViewRlMusicPlay(Context context) {
        this(context, null);
    }

    public DragViewRlMusicPlay(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragViewRlMusicPlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Log.d(TAG, "init: ");
        // The 3.0f multiplier raises sensitivity, so a drag starts after a shorter finger
        // movement.
        dragHelper = ViewDragHelper.create(this, 3.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // 捕获子View的条件 手指点击的是拖拽的View
                return child == dragBtn;
            }

            /**
             * 垂直方向 移动的范围
             * @param child 竖直移动的View
             * @param top 当前移动到的位置
             * @param dy 垂直移动的距离
             * @return 最终位置
             */
            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                int returnTop = top;
                if (child == dragBtn) {
                    // The largest allowed top keeps the child's bottom at the top of the bar. With
                    // a 1000px layout, a 100px bar and an 80px child, any top past 820 becomes
                    // 820.
                    if (top > getHeight() - min_bottom - dragBtnHeight) {
                        //底部
                        returnTop = getHeight() - min_bottom - dragBtnHeight;
                        Log.e(TAG, "clampViewPositionVertical1: " + returnTop);
                    } else if (top < MIN_TOP) {
                        returnTop = MIN_TOP;
                        Log.e(TAG, "clampViewPositionVertical2: " + MIN_TOP);
                    } else {
                        returnTop = top;
                    }
                    mesureTop = returnTop;
                }
                return returnTop;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                int returnLeft = left;
                if (child == dragBtn) {
                    // This clamp keeps the whole child inside the width. With width 720 and a
                    // 200px child, left is capped at 520.
                    if (left > (getWidth() - child.getMeasuredWidth())) {
                        returnLeft = getWidth() - child.getMeasuredWidth();
                    } else if (left < 0) {
                        //左边
                        returnLeft = 0;
                    } else {
                        returnLeft = left;
                    }
                    mesureLeft = returnLeft;
                }
                return returnLeft;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A positive range lets ViewDragHelper treat motion over this child as a drag even
                // when the child consumes clicks.
                return getMeasuredWidth() - child.getMeasuredWidth();
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return getMeasuredHeight() - child.getMeasuredHeight();
            }

        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Lets the helper take the gesture from the children once it becomes a drag on the
        // captured child.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps move and up events coming, which the helper needs in order to track
        // the whole drag.
        return true;
    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        dragBtn = (LinearLayout) findViewById(R.id.music_player_view);
        mLlBottom = (LinearLayout) findViewById(R.id.ll_layout_bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d(TAG, "onMeasure: ");
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The first pass only records the position the RelativeLayout gave the child. Later passes
        // override that with the last clamped position.
        if (isFirst) {
            mesureLeft = dragBtn.getLeft();
            mesureTop = dragBtn.getTop();
            isFirst = false;
        } else if (!isFirst && dragBtn != null) {
            dragBtn.layout(mesureLeft, mesureTop, mesureLeft + dragBtn.getMeasuredWidth(), mesureTop + dragBtn.getMeasuredHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (dragBtn != null) {
            // Cached here because onSizeChanged runs after measurement. Until it runs, both values
            // are 0, so the bottom clamp uses the full height.
            dragBtnHeight = dragBtn.getMeasuredHeight();
        }
        if (mLlBottom != null) {
            min_bottom = mLlBottom.getMeasuredHeight();
        }
    }
}
