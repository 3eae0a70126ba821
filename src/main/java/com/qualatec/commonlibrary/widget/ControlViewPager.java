/*
 * Wraps ViewPager with a flag that decides whether the pager may take over touch gestures to swipe
 * between pages. The flag starts disabled.
 */
package com.qualatec.commonlibrary.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * description:自定义viewpager 可控制viewpager 是否可以滚动
 */
public class ControlViewPager extends ViewPager {
    private boolean isSlide = false;

    public ControlViewPager(Context context) {
        super(context);
    }

    public ControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void setSlide(boolean isSlide){
        this.isSlide=isSlide;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isSlide) {
            return super.onInterceptTouchEvent(ev);
        }
        // Reached only when isSlide is false, so this always returns false and leaves touches with
        // the children.
        return isSlide;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isSlide && super.onTouchEvent(ev);
    }
}
