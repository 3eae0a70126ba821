/*
 * Supplies a load-more footer for SmartRefreshLayout: a small spinner beside one text line. The
 * refresh layout drives it. onStateChanged swaps the text as the content is pulled up, released
 * and loading, onFinish shows the result, and setNoMoreData switches it to the "no more data"
 * text, which then stays until the layout reports more data again.
 */
package com.qualatec.commonlibrary.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qualatec.commonlibrary.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * The footer is built entirely in code. SmartRefreshLayout gets it through getView and drives it
 * through the RefreshFooter callbacks below, several of which are left empty.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private TextView footerTitle;
    private ProgressBar footerProgressbar;
    /**
     * True while the layout says there is nothing more to load; state changes then leave the text
     * alone.
     */
    private boolean noMoreData = false;

    public ClassicsFooter(Context context) {
        super(context);
        // The footer is full width and 50dp tall; setMinimumHeight keeps it at least 50dp even if
        // a parent replaces these layout params.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(dp(50));

        // The spinner starts hidden. It is shown only while a load is under way (the Loading state
        // or onStartAnimator), and never in no-more-data mode.
        footerProgressbar = new ProgressBar(context);
        footerProgressbar.setIndeterminateDrawable(ContextCompat.getDrawable(context, R.drawable.progress_small));
        footerProgressbar.setVisibility(View.GONE);
        LayoutParams lp = new LayoutParams(dp(20), dp(20));
        lp.rightMargin = dp(10);
        addView(footerProgressbar, lp);

        footerTitle = new TextView(context);
        footerTitle.setTextColor(0xFF666666);
        footerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        footerTitle.setText("上拉加载更多");
        addView(footerTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Converts dp to whole pixels by truncation; e.g. 50dp at density 3 gives 150.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // With Translate, the footer moves up together with the content.
        return SpinnerStyle.Translate;
    }

    /**
     * Left empty, so colours passed by the refresh layout are ignored and the fixed text colour
     * stays.
     */
    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Skipped in no-more-data mode so the spinner does not appear beside the "no more data"
        // text.
        if (!noMoreData) {
            footerProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The spinner is hidden in both branches. In no-more-data mode, returning 0 closes the
        // footer at once and leaves its text unchanged.
        footerProgressbar.setVisibility(View.GONE);
        if (noMoreData) {
            return 0;
        }
        footerTitle.setText(success ? "加载完成" : "加载失败");
        // milliseconds the result text stays shown before the footer closes
        return 500;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Turning the mode off puts the pull-up text back. Returning true reports that the footer
        // handles this state itself.
        this.noMoreData = noMoreData;
        footerProgressbar.setVisibility(View.GONE);
        footerTitle.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // In no-more-data mode every state change is ignored, so the final text stays put.
        if (noMoreData) return;
        switch (newState) {
            case None:
            case PullUpToLoad:
                footerTitle.setText("上拉加载更多");
                footerProgressbar.setVisibility(View.GONE);
                break;
            // Only the text changes here; the spinner keeps its visibility, hidden since
            // PullUpToLoad.
            case ReleaseToLoad:
                footerTitle.setText("释放立即加载");
                break;
            case Loading:
                footerTitle.setText("加载中...");
                footerProgressbar.setVisibility(View.VISIBLE);
                break;
            // Any other state keeps the text last written, such as the result set by onFinish.
            default:
                break;
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is reported as unsupported, so onHorizontalDrag is left empty.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int maxDragHeight) {

    }
}
