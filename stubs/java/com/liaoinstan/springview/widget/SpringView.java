/* Stand-in for SpringView 1.x (com.liaoinstan.springview.widget.SpringView): a pull-to-refresh
 * container around the one content view of its layout. Pulled down while the content is at its
 * top, it shows the header above the content; pulled up at the content's end, the footer below it
 * (Type.FOLLOW: header and footer move with the content). Released past the header's (footer's)
 * height it holds it open and calls OnFreshListener.onRefresh (onLoadmore); otherwise it springs
 * back. onFinishFreshAndLoad closes it again. */
package com.liaoinstan.springview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SpringView extends ViewGroup {

    public enum Type {
        FOLLOW
    }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /** A header or footer: its view, told how the pull goes. */
    public interface DragHandler {
        View getView();

        /** The pull went past (true) or back under (false) the height that starts the work. */
        void onLimitChanged(boolean overLimit);

        /** Refreshing (loading) started. */
        void onStart();

        /** Refreshing (loading) ended. */
        void onFinish();
    }

    private View mContent;
    private DragHandler mHeader;
    private DragHandler mFooter;
    private OnFreshListener mListener;
    private final int mTouchSlop;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    /** The handler the current pull or the running work belongs to. */
    private DragHandler mActive;
    private boolean mOverLimit;
    private boolean mWorking;
    private ValueAnimator mSpring;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
    }

    /** Only FOLLOW is known: header and footer move with the content. */
    public void setType(Type type) {
    }

    public void setHeader(DragHandler header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        addView(header.getView());
    }

    public void setFooter(DragHandler footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        addView(footer.getView());
    }

    public void setListener(OnFreshListener listener) {
        mListener = listener;
    }

    /** Ends a refresh or load: the header or footer closes. */
    public void onFinishFreshAndLoad() {
        if (mWorking && mActive != null) {
            mActive.onFinish();
        }
        mWorking = false;
        springTo(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (mContent != null) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = mContent.getMeasuredHeight();
            }
        }
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        for (DragHandler handler : new DragHandler[]{mHeader, mFooter}) {
            if (handler != null) {
                handler.getView().measure(exactWidth, unspecified);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (mContent != null) {
            mContent.layout(0, 0, width, height);
        }
        if (mHeader != null) {
            View header = mHeader.getView();
            header.layout(0, -header.getMeasuredHeight(), width, 0);
        }
        if (mFooter != null) {
            View footer = mFooter.getView();
            footer.layout(0, height, width, height + footer.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastY = mDownY;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mWorking && Math.abs(dy) > mTouchSlop && mContent != null) {
                    if (dy > 0 && mHeader != null && !mContent.canScrollVertically(-1)) {
                        startDrag(mHeader, ev.getY());
                    } else if (dy < 0 && mFooter != null && !mContent.canScrollVertically(1)) {
                        startDrag(mFooter, ev.getY());
                    }
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mDragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger's way, so the pull feels heavy.
                int scroll = getScrollY() - (int) ((event.getY() - mLastY) / 2);
                mLastY = event.getY();
                scroll = mActive == mHeader ? Math.min(scroll, 0) : Math.max(scroll, 0);
                scrollTo(0, scroll);
                boolean overLimit = Math.abs(scroll) >= limit();
                if (overLimit != mOverLimit) {
                    mOverLimit = overLimit;
                    mActive.onLimitChanged(overLimit);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mOverLimit) {
                    mWorking = true;
                    springTo(mActive == mHeader ? -limit() : limit());
                    mActive.onStart();
                    if (mListener != null) {
                        if (mActive == mHeader) {
                            mListener.onRefresh();
                        } else {
                            mListener.onLoadmore();
                        }
                    }
                } else {
                    springTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void startDrag(DragHandler handler, float y) {
        mDragging = true;
        mActive = handler;
        mOverLimit = false;
        mLastY = y;
        if (mSpring != null) {
            mSpring.cancel();
        }
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    private int limit() {
        return mActive.getView().getMeasuredHeight();
    }

    private void springTo(int scrollY) {
        if (mSpring != null) {
            mSpring.cancel();
        }
        mSpring = ValueAnimator.ofInt(getScrollY(), scrollY);
        mSpring.setDuration(300);
        mSpring.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        mSpring.start();
    }
}
