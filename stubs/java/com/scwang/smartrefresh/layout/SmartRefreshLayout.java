/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a ViewGroup that shows its
 * content child full size with a header above it and a footer below it. Pulling the content down
 * (or up, at its end) past the header's (footer's) height, or autoRefresh(), starts a refresh
 * (load-more): the header (footer) stays in sight, its callbacks run and the listener is called,
 * until finishRefresh (finishLoadMore) closes it after the delay the header (footer) asks for. No
 * fling or bounce animation: offsets change in steps. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Drags reach this layout only through onInterceptTouchEvent and onTouchEvent, because, unlike the
 * library's layout, it takes no part in nested scrolling. State changes and offset moves all
 * happen at once inside these calls, where the library animates them over time.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** How far a header or footer can be pulled, as a multiple of its height. */
    private static final float MAX_DRAG_RATE = 2f;
    /** A finger move of this many px moves the content one px. */
    private static final float DRAG_RESISTANCE = 2f;

    private static DefaultRefreshInitializer sRefreshInitializer;
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    /**
     * The kernel handed to headers and footers in onInitialized has no calls here, while the
     * library's kernel lets them move the content offset and set the layout's state.
     */
    private final RefreshKernel mKernel = new RefreshKernel() {
    };
    private final int mTouchSlop;

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private int mHeaderHeight;
    private int mFooterHeight;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mEnableFooterFollowWhenNoMoreData = false;
    private boolean mEnableFooterFollowWhenLoadFinished = false;
    private boolean mDisableContentWhenRefresh = false;
    private boolean mDisableContentWhenLoading = false;
    private boolean mNoMoreData = false;

    private RefreshState mState = RefreshState.None;
    /** Content offset while dragged: > 0 shows the header, < 0 shows the footer. */
    private int mDragOffset;
    private float mDownY;
    private boolean mDragging;

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // Auto load-more: the content was scrolled to its end.
            if (mEnableAutoLoadMore && canLoadMore() && mContent != null
                    && !mContent.canScrollVertically(1) && mContent.canScrollVertically(-1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (sRefreshInitializer != null) {
            sRefreshInitializer.initialize(context, this);
        }
    }

    public static void setDefaultRefreshInitializer(@NonNull DefaultRefreshInitializer initializer) {
        sRefreshInitializer = initializer;
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ---- setup ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children from XML: a header or footer view is taken as such, the first other one is
        // the content.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mFooter == null) {
                mFooter = (RefreshFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mHeader == null && sHeaderCreator != null) {
            // In this stub a header or footer is only added when a creator has been set through
            // the static setters; with none set the layout stays without one, whereas the library
            // falls back to its own default header and footer.
            setRefreshHeader(sHeaderCreator.createRefreshHeader(getContext(), this));
        }
        if (mFooter == null && sFooterCreator != null) {
            setRefreshFooter(sFooterCreator.createRefreshFooter(getContext(), this));
        }
        if (mContent == null) {
            mContent = findContent();
        }
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        super.onDetachedFromWindow();
    }

    private View findContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((mHeader == null || child != mHeader.getView()) && (mFooter == null || child != mFooter.getView())) {
                return child;
            }
        }
        return null;
    }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        mHeaderHeight = 0;
        addView(header.getView(), 0);
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        mFooterHeight = 0;
        addView(footer.getView());
        footer.setNoMoreData(mNoMoreData);
        return this;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // A plain child added in code becomes the content when there is none yet.
        if (mContent == null && !(child instanceof RefreshHeader) && !(child instanceof RefreshFooter)
                && (mHeader == null || child != mHeader.getView()) && (mFooter == null || child != mFooter.getView())) {
            mContent = child;
        }
    }

    // ---- flags ----

    @Override
    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        mEnableFooterFollowWhenNoMoreData = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        mEnableFooterFollowWhenLoadFinished = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        // This only stores the listener, so load-more stays off until setEnableLoadMore(true) is
        // called. The library also turns load-more on when a listener is set, unless load-more was
        // enabled or disabled by hand before.
        mLoadMoreListener = listener;
        return this;
    }

    // ---- refresh / load-more cycle ----

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        // The header goes through the same states as in a pull that reaches the trigger point.
        notifyState(RefreshState.PullDownToRefresh);
        moveSpinner(mHeaderHeight, false);
        notifyState(RefreshState.ReleaseToRefresh);
        startRefresh();
        return true;
    }

    private void startRefresh() {
        if (mHeader != null) {
            mHeader.onReleased(this, mHeaderHeight, maxDrag(mHeaderHeight));
        }
        mDragOffset = 0;
        // A refresh reloads from the first page, so paging may go on again.
        setNoMoreData(false);
        notifyState(RefreshState.Refreshing);
        if (mHeader != null) {
            mHeader.onStartAnimator(this, mHeaderHeight, maxDrag(mHeaderHeight));
        }
        requestLayout();
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mNoMoreData && mState == RefreshState.None;
    }

    private void startLoadMore() {
        if (mFooter != null) {
            mFooter.onReleased(this, mFooterHeight, maxDrag(mFooterHeight));
        }
        mDragOffset = 0;
        notifyState(RefreshState.Loading);
        if (mFooter != null) {
            mFooter.onStartAnimator(this, mFooterHeight, maxDrag(mFooterHeight));
        }
        requestLayout();
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState != RefreshState.Refreshing) {
            return this;
        }
        int delay = mHeader != null ? mHeader.onFinish(this, success) : 0;
        notifyState(RefreshState.RefreshFinish);
        closeAfter(delay, RefreshState.RefreshFinish);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (mState != RefreshState.Loading) {
            return this;
        }
        int delay = mFooter != null ? mFooter.onFinish(this, success) : 0;
        notifyState(RefreshState.LoadFinish);
        closeAfter(delay, RefreshState.LoadFinish);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        setNoMoreData(true);
        return this;
    }

    private void setNoMoreData(boolean noMoreData) {
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            if (mFooter != null) {
                mFooter.setNoMoreData(noMoreData);
            }
        }
    }

    /** After the header's (footer's) delay, hides it again unless a new cycle started. */
    private void closeAfter(int delay, final RefreshState finishState) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState != finishState) {
                    return;
                }
                boolean loaded = finishState == RefreshState.LoadFinish;
                moveSpinner(0, false);
                notifyState(RefreshState.None);
                requestLayout();
                if (loaded && mEnableFooterFollowWhenLoadFinished && mContent != null) {
                    // The content keeps where it was: the rows shown in the footer's place stay
                    // in sight.
                    if (mContent instanceof AbsListView) {
                        ((AbsListView) mContent).scrollListBy(mFooterHeight);
                    } else {
                        mContent.scrollBy(0, mFooterHeight);
                    }
                }
            }
        }, Math.max(0, delay));
    }

    private void notifyState(RefreshState newState) {
        RefreshState oldState = mState;
        if (oldState == newState) {
            return;
        }
        mState = newState;
        if (mHeader != null) {
            mHeader.onStateChanged(this, oldState, newState);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, oldState, newState);
        }
    }

    private static int maxDrag(int height) {
        return (int) (height * MAX_DRAG_RATE);
    }

    /** Moves the content to offset (> 0 header side, < 0 footer side) and tells the one shown. */
    private void moveSpinner(int offset, boolean dragging) {
        mDragOffset = offset;
        if (offset >= 0 && mHeader != null && mState != RefreshState.Loading && mState != RefreshState.LoadFinish) {
            float percent = mHeaderHeight > 0 ? offset * 1f / mHeaderHeight : 0;
            mHeader.onMoving(dragging, percent, offset, mHeaderHeight, maxDrag(mHeaderHeight));
        }
        if (offset <= 0 && mFooter != null && mState != RefreshState.Refreshing && mState != RefreshState.RefreshFinish) {
            float percent = mFooterHeight > 0 ? -offset * 1f / mFooterHeight : 0;
            mFooter.onMoving(dragging, percent, -offset, mFooterHeight, maxDrag(mFooterHeight));
        }
        requestLayout();
    }

    private int currentOffset() {
        switch (mState) {
            case Refreshing:
            case RefreshFinish:
                return mHeaderHeight;
            case Loading:
            case LoadFinish:
                return -mFooterHeight;
            default:
                return mDragOffset;
        }
    }

    // ---- touch ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean refreshing = mState == RefreshState.Refreshing || mState == RefreshState.RefreshFinish;
        boolean loading = mState == RefreshState.Loading || mState == RefreshState.LoadFinish;
        if ((refreshing && mDisableContentWhenRefresh) || (loading && mDisableContentWhenLoading)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                mDragging = shouldStartDrag(ev.getY() - mDownY);
                break;
            default:
                break;
        }
        return mDragging;
    }

    private boolean shouldStartDrag(float dy) {
        if (mState != RefreshState.None || Math.abs(dy) < mTouchSlop) {
            return false;
        }
        if (dy > 0) {
            return mEnableRefresh && (mContent == null || !mContent.canScrollVertically(-1));
        }
        boolean contentFull = mContent != null && (mContent.canScrollVertically(-1) || mContent.canScrollVertically(1));
        boolean atEnd = mContent == null || !mContent.canScrollVertically(1);
        boolean footerShownEmpty = mNoMoreData && mEnableFooterFollowWhenNoMoreData;
        return mEnableLoadMore && atEnd && (contentFull || mEnableLoadMoreWhenContentNotFull)
                && (!mNoMoreData || footerShownEmpty);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging) {
                    mDragging = shouldStartDrag(dy);
                }
                if (mDragging) {
                    dragTo(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    release();
                }
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void dragTo(float dy) {
        int offset = (int) (dy / DRAG_RESISTANCE);
        if (offset > 0) {
            offset = Math.min(offset, Math.max(maxDrag(mHeaderHeight), 1));
            notifyState(offset >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else if (offset < 0) {
            offset = Math.max(offset, -Math.max(maxDrag(mFooterHeight), 1));
            // With no more data the footer is only shown, it never starts a load.
            notifyState(-offset >= mFooterHeight && !mNoMoreData ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
        moveSpinner(offset, true);
    }

    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            moveSpinner(0, false);
            notifyState(RefreshState.None);
        }
    }

    // ---- measure / layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (mContent != null && mContent.getVisibility() != GONE) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
            width = mContent.getMeasuredWidth();
            height = mContent.getMeasuredHeight();
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));

        int innerWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if (mHeader != null) {
            int measured = measureEdge(mHeader, innerWidth);
            if (measured != mHeaderHeight) {
                mHeaderHeight = measured;
                mHeader.onInitialized(mKernel, mHeaderHeight, maxDrag(mHeaderHeight));
            }
        }
        if (mFooter != null) {
            int measured = measureEdge(mFooter, innerWidth);
            if (measured != mFooterHeight) {
                mFooterHeight = measured;
                mFooter.onInitialized(mKernel, mFooterHeight, maxDrag(mFooterHeight));
            }
        }
    }

    /** A header or footer is as wide as the layout and as high as its own content. */
    private static int measureEdge(RefreshInternal edge, int width) {
        View view = edge.getView();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        return view.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + currentOffset();
        int contentBottom = top;
        if (mContent != null && mContent.getVisibility() != GONE) {
            contentBottom = top + mContent.getMeasuredHeight();
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), contentBottom);
        } else {
            contentBottom = top + (b - t) - getPaddingTop() - getPaddingBottom();
        }
        if (mHeader != null) {
            View view = mHeader.getView();
            view.layout(left, top - mHeaderHeight, left + view.getMeasuredWidth(), top);
        }
        if (mFooter != null) {
            View view = mFooter.getView();
            view.layout(left, contentBottom, left + view.getMeasuredWidth(), contentBottom + mFooterHeight);
        }
    }
}
