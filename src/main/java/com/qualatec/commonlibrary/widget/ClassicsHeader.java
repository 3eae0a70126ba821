/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout, built from an inflated layout that
 * holds a title, a relative-time label, an arrow and a progress bar. The refresh layout drives it.
 * onStateChanged swaps the title, the arrow rotation and the spinner as the pull moves between the
 * pull, release and refreshing states. onMoving rewrites the time label from freshTime while the
 * header is dragged, and onFinish shows the result text. freshTime is the shared state: it is
 * stamped when refreshing starts and read on every move.
 */
package com.qualatec.commonlibrary.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qualatec.commonlibrary.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private TextView headerTitle;
    private TextView headerTime;
    private ImageView headerArrow;
    private ProgressBar headerProgressbar;
    /**
     * Millisecond timestamp of the last refresh start. A value of 0 means there has been none yet,
     * so the first move stamps it instead of showing elapsed time.
     */
    private long freshTime = 0;


    public ClassicsHeader(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Inflated with no root, so addView at the end attaches it with this LinearLayout's
        // default layout params.
        View  headview= View.inflate(context, R.layout.smartrefreshlayout_header, null);
        headerTitle = (TextView) headview.findViewById(com.liaoinstan.springview.R.id.default_header_title);
        headerTime = (TextView) headview.findViewById(com.liaoinstan.springview.R.id.default_header_time);
        headerArrow = (ImageView) headview.findViewById(com.liaoinstan.springview.R.id.default_header_arrow);
        headerProgressbar = (ProgressBar) headview.findViewById(R.id.default_header_progressbar);
        headerProgressbar.setIndeterminateDrawable(ContextCompat.getDrawable(context, R.drawable.progress_small));
        headerArrow.setImageResource(R.drawable.arrow);
        addView(headview);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Before any refresh, the first drag only records the current time, so the label keeps its
        // layout text until the next move.
        if (freshTime == 0) {
            freshTime = System.currentTimeMillis();
        } else {
            long temp = System.currentTimeMillis() - freshTime;
            int hour = 0;
            int days = 0;
            // Elapsed time in whole minutes, truncated. 150000 ms gives 2 minutes, and 90 minutes
            // gives 1 hour. Exactly 1440 still falls in the hour branch as 24, and 3000 gives 2
            // days.
            int mTime = (int) (temp / 1000 / 60);
            if (mTime >= 1 && mTime < 60) {
                headerTime.setText(mTime + "分钟前");
            } else if (mTime >= 60 && mTime <= 1440) {
                hour = mTime / 60;
                headerTime.setText(hour + "小时前");
            } else if (mTime > 1440) {
                days = mTime / (1440);
                headerTime.setText(days + "天前");
            } else if (mTime == 0) {
                headerTime.setText("刚刚");
            }

        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        headerProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        headerProgressbar.setVisibility(View.INVISIBLE);
        if (success) {
            headerTitle.setText("刷新完成");
        } else {
            headerTitle.setText("刷新失败");
        }
        // SmartRefreshLayout keeps the result text shown for this many milliseconds before closing
        // the header.
        return 500;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            // None shares the pull-down branch, so the header returns to the idle arrow after each
            // cycle.
            case None:
            case PullDownToRefresh:
                headerTitle.setText("下拉开始刷新");
                headerArrow.setVisibility(View.VISIBLE);
                headerProgressbar.setVisibility(View.INVISIBLE);
                headerArrow.animate().rotation(0);
                break;
            case Refreshing:
                // Restamping here means the next pull measures time since this refresh began, not
                // since it ended.
                freshTime = System.currentTimeMillis();
                headerTitle.setText("正在刷新");
                headerProgressbar.setVisibility(View.VISIBLE);
                headerArrow.setVisibility(View.INVISIBLE);
                break;
            case ReleaseToRefresh:
                headerTitle.setText("释放立即刷新");
                // Only the title and the arrow change here; the progress bar keeps whatever
                // visibility the previous state left.
                headerArrow.animate().rotation(180);
                break;
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int maxDragHeight) {

    }
}
