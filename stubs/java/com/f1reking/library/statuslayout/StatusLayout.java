/* Stand-in for StatusLayout (com.f1reking.library.statuslayout.StatusLayout): switches a content
 * view between itself and an error view ("加载失败" with a "点击重试" line); a tap on the error view
 * goes to the StatusClickListener. The content stays where its parent laid it out (only hidden), so
 * a page of a ViewPager keeps its place; the error view is laid over that place in the window's
 * content frame and follows it before each frame while the error shows. */
package com.f1reking.library.statuslayout;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StatusLayout {

    private final View mContentView;
    private final int mErrorTextColor;
    private final int mErrorClickTextColor;
    private final StatusClickListener mListener;
    private View mErrorView;
    private boolean mShowError;
    private final int[] mLocation = new int[2];

    private StatusLayout(Builder builder) {
        mContentView = builder.mContentView;
        mErrorTextColor = builder.mErrorTextColor;
        mErrorClickTextColor = builder.mErrorClickTextColor;
        mListener = builder.mListener;
    }

    public void showContentLayout() {
        mShowError = false;
        mContentView.setVisibility(View.VISIBLE);
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    public void showErrorLayout() {
        if (mErrorView == null) {
            mErrorView = createErrorView();
            mContentView.getViewTreeObserver().addOnPreDrawListener(this::follow);
        }
        mShowError = true;
        mContentView.setVisibility(View.INVISIBLE);
        follow();
    }

    /**
     * Puts the error view over the content's place while the error shows and the content's parent
     * is shown, hides it otherwise; false when it changed something, so the frame is laid out again.
     */
    private boolean follow() {
        ViewGroup host = null;
        if (mShowError && mContentView.isAttachedToWindow() && mContentView.getParent() instanceof View
                && ((View) mContentView.getParent()).isShown()) {
            host = mContentView.getRootView().findViewById(android.R.id.content);
        }
        if (host == null) {
            if (mErrorView.getVisibility() == View.GONE) {
                return true;
            }
            mErrorView.setVisibility(View.GONE);
            return false;
        }
        if (mErrorView.getParent() != host) {
            if (mErrorView.getParent() != null) {
                ((ViewGroup) mErrorView.getParent()).removeView(mErrorView);
            }
            host.addView(mErrorView, new FrameLayout.LayoutParams(0, 0));
        }
        mContentView.getLocationInWindow(mLocation);
        int left = mLocation[0];
        int top = mLocation[1];
        host.getLocationInWindow(mLocation);
        left -= mLocation[0];
        top -= mLocation[1];
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mErrorView.getLayoutParams();
        if (mErrorView.getVisibility() == View.VISIBLE && params.leftMargin == left && params.topMargin == top
                && params.width == mContentView.getWidth() && params.height == mContentView.getHeight()) {
            return true;
        }
        params.leftMargin = left;
        params.topMargin = top;
        params.width = mContentView.getWidth();
        params.height = mContentView.getHeight();
        mErrorView.setLayoutParams(params);
        mErrorView.setVisibility(View.VISIBLE);
        return false;
    }

    private View createErrorView() {
        Context context = mContentView.getContext();
        LinearLayout error = new LinearLayout(context);
        error.setOrientation(LinearLayout.VERTICAL);
        error.setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setText("加载失败");
        text.setTextColor(mErrorTextColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        TextView click = new TextView(context);
        click.setText("点击重试");
        click.setTextColor(mErrorClickTextColor);
        click.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        error.addView(text);
        error.addView(click);
        error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onErrorClick(v);
                }
            }
        });
        return error;
    }

    public static class Builder {
        private final View mContentView;
        private int mErrorTextColor = 0xFF999999;
        private int mErrorClickTextColor = 0xFF333333;
        private StatusClickListener mListener;

        public Builder(View contentView) {
            mContentView = contentView;
        }

        public Builder setOnErrorTextColor(int color) {
            mErrorTextColor = color;
            return this;
        }

        public Builder setOnErrorClickTextColor(int color) {
            mErrorClickTextColor = color;
            return this;
        }

        public Builder setOnStatusClickListener(StatusClickListener listener) {
            mListener = listener;
            return this;
        }

        public StatusLayout build() {
            return new StatusLayout(this);
        }
    }
}
