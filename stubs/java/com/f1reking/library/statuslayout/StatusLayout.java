/* Stand-in for StatusLayout (com.f1reking.library.statuslayout.StatusLayout): switches a content
 * view between itself and an error view ("加载失败" with a "点击重试" line) that takes its place in
 * the layout; a tap on the error view goes to the StatusClickListener. The content is wrapped in a
 * FrameLayout together with the error view the first time the error is shown. */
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

    private StatusLayout(Builder builder) {
        mContentView = builder.mContentView;
        mErrorTextColor = builder.mErrorTextColor;
        mErrorClickTextColor = builder.mErrorClickTextColor;
        mListener = builder.mListener;
    }

    public void showContentLayout() {
        mContentView.setVisibility(View.VISIBLE);
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    public void showErrorLayout() {
        if (mErrorView == null && !addErrorView()) {
            return;
        }
        mContentView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
    }

    /** Puts a FrameLayout where the content was, holding the content and the error view. */
    private boolean addErrorView() {
        if (!(mContentView.getParent() instanceof ViewGroup)) {
            return false;
        }
        ViewGroup parent = (ViewGroup) mContentView.getParent();
        Context context = mContentView.getContext();
        int index = parent.indexOfChild(mContentView);
        ViewGroup.LayoutParams params = mContentView.getLayoutParams();
        parent.removeViewAt(index);
        FrameLayout frame = new FrameLayout(context);
        frame.setId(View.generateViewId());
        parent.addView(frame, index, params);
        frame.addView(mContentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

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
        frame.addView(error, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mErrorView = error;
        return true;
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
