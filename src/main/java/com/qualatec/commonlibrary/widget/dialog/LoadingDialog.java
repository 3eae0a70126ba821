/*
 * Shows a modal spinner with one line of text in a dialog built in code, and keeps that dialog for
 * reuse. show builds a new dialog only when none exists or the context differs, cancelling the old
 * one first; otherwise it updates the text and cancelable flag and shows it if hidden. cancel only
 * dismisses, keeping the dialog and context for the next show.
 */
package com.qualatec.commonlibrary.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qualatec.commonlibrary.R;

/**
 * 加载中弹窗：一个转圈进度条和一行提示文字。
 * One instance is kept per screen and reused: show replaces the text of a dialog that is already
 * showing for the same context, cancel dismisses it.
 */
public class LoadingDialog {

    private static final String DEFAULT_MSG = "加载中...";

    private Dialog mDialog;
    private TextView mTvMsg;
    private Context mContext;

    public void show(Context context) {
        show(context, DEFAULT_MSG, true);
    }

    public void show(Context context, String msg) {
        show(context, msg, true);
    }

    /**
     * For longer requests: the back key does not close this one, only cancel() does.
     */
    public void showLong(Context context) {
        show(context, DEFAULT_MSG, false);
    }

    private void show(Context context, String msg, boolean cancelable) {
        if (context == null) return;
        // A finishing activity can no longer add windows.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        // Contexts are compared by identity: a dialog belongs to the window of the context it was
        // built with, so another screen needs a new one.
        if (mDialog == null || mContext != context) {
            // Dismisses the previous dialog before it is replaced, so it is not left on the
            // earlier screen.
            cancel();
            mContext = context;
            mDialog = create(context);
        }
        // create sets mTvMsg, so here it always belongs to mDialog.
        mTvMsg.setText(msg);
        // Applied on every show, so a reused dialog switches between back-closable and not.
        mDialog.setCancelable(cancelable);
        // A call while the dialog is showing only changes its text and flag.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void cancel() {
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window was already gone with its activity
            }
        }
    }

    private Dialog create(Context context) {
        Dialog dialog = new Dialog(context, R.style.nomal_dialog_theme);
        // Touches outside never close it; only the back key, when cancelable, or cancel() do.
        dialog.setCanceledOnTouchOutside(false);

        int pad = dp(context, 20);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        content.setMinimumWidth(dp(context, 120));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(dp(context, 8));
        content.setBackground(bg);

        ProgressBar progressBar = new ProgressBar(context);
        content.addView(progressBar, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));

        mTvMsg = new TextView(context);
        mTvMsg.setTextColor(Color.WHITE);
        mTvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvMsg.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(context, 12);
        content.addView(mTvMsg, lp);

        dialog.setContentView(content);
        return dialog;
    }

    /**
     * Converts dp to pixels with the context's density and truncates, e.g. 20dp at density 3 is
     * 60px.
     */
    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
