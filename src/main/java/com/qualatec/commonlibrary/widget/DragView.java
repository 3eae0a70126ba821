/*
 * A floating label (the study timer) that the user can drag anywhere inside its parent. A touch
 * that moves less than the touch slop is still a tap and goes to the click listener.
 */
package com.qualatec.commonlibrary.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Moves by translation rather than by layout params, so its layout position stays fixed and a
 * later layout pass does not undo the drag.
 */
public class DragView extends AppCompatTextView {

    /**
     * Distance in pixels the finger must move from the down point before the touch counts as a
     * drag.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mStartTranslationX;
    private float mStartTranslationY;
    private boolean mDragging;

    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves while dragging;
                // view-relative coordinates would shift along with it.
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mStartTranslationX = getTranslationX();
                mStartTranslationY = getTranslationY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                // Distance is measured straight from the down point; e.g. dx 6 and dy 8 give 10,
                // which is a drag once the slop is under 10.
                if (!mDragging && Math.hypot(dx, dy) > mTouchSlop) {
                    mDragging = true;
                    // The finger now drags the view; no click follows.
                    cancelLongPress();
                    setPressed(false);
                }
                if (mDragging) {
                    // Uses the translation at the down event plus the finger's total offset, so
                    // the view follows the finger from where it started instead of adding up step
                    // by step.
                    moveTo(mStartTranslationX + dx, mStartTranslationY + dy);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A drag ends here without reaching super, so no click is performed.
                if (mDragging) {
                    mDragging = false;
                    return true;
                }
                break;
            default:
                break;
        }
        // The down event and taps go to TextView, which handles the pressed state and the click
        // listener. True is returned in every case so this view keeps receiving the rest of the
        // gesture.
        super.onTouchEvent(event);
        return true;
    }

    /** Moves the view by translation, kept inside the parent. */
    private void moveTo(float translationX, float translationY) {
        View parent = (View) getParent();
        if (parent != null) {
            // Clamps the translation so the view's edges stay within the parent; e.g. with left
            // 100 the view can move at most 100 pixels to the left.
            translationX = Math.max(-getLeft(), Math.min(parent.getWidth() - getRight(), translationX));
            translationY = Math.max(-getTop(), Math.min(parent.getHeight() - getBottom(), translationY));
        }
        setTranslationX(translationX);
        setTranslationY(translationY);
    }
}
