/*
 * A ScrollView whose descendants tagged "sticky" stay pinned to its top edge once they have been
 * scrolled past, until the next sticky view pushes them up. The essay pages tag the header of an
 * expanded panel "sticky" and clear the tag when it collapses, so only open panels stick.
 */
package com.calravex.cyvelor.app.shenlun.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class StickyScrollView extends ScrollView {

    private static final String STICKY_TAG = "sticky";

    /**
     * The header drawn at the top in the last frame, or null when none is pinned.
     */
    private View mCurrentSticky;
    /**
     * How far the pinned header is pushed up by the following sticky view (0 or negative).
     */
    private int mStickyOffset;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        findSticky();
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        findSticky();
        if (mCurrentSticky != null) {
            // Draws the header again over the content, at the top of the visible area.
            canvas.save();
            canvas.translate(leftIn(mCurrentSticky), getScrollY() + mStickyOffset);
            canvas.clipRect(0, 0, mCurrentSticky.getWidth(), mCurrentSticky.getHeight());
            mCurrentSticky.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Picks the last sticky view whose top has scrolled above the visible top, and the push-up
     * offset when the next sticky view reaches it.
     */
    private void findSticky() {
        List<View> stickies = new ArrayList<>();
        if (getChildCount() > 0) {
            collectStickies(getChildAt(0), stickies);
        }
        View current = null;
        View next = null;
        int scrollY = getScrollY();
        for (View view : stickies) {
            int top = topIn(view);
            if (top <= scrollY) {
                if (current == null || top > topIn(current)) {
                    current = view;
                }
            } else if (next == null || top < topIn(next)) {
                next = view;
            }
        }
        mCurrentSticky = current;
        mStickyOffset = 0;
        if (current != null && next != null) {
            int distance = topIn(next) - scrollY;
            if (distance < current.getHeight()) {
                mStickyOffset = distance - current.getHeight();
            }
        }
    }

    private void collectStickies(View view, List<View> stickies) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (STICKY_TAG.equals(view.getTag())) {
            stickies.add(view);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectStickies(group.getChildAt(i), stickies);
            }
        }
    }

    /**
     * The view's top within the scrolled content.
     */
    private int topIn(View view) {
        int top = view.getTop();
        for (View parent = (View) view.getParent(); parent != this; parent = (View) parent.getParent()) {
            top += parent.getTop();
        }
        return top;
    }

    /**
     * The view's left edge within the scrolled content.
     */
    private int leftIn(View view) {
        int left = view.getLeft();
        for (View parent = (View) view.getParent(); parent != this; parent = (View) parent.getParent()) {
            left += parent.getLeft();
        }
        return left;
    }
}
