/* Stand-in for DialogV3 (com.kongzue.dialog.v3.FullScreenDialog): a dialog over the whole screen
 * with a title bar (a cancel button on the left, the title in the middle) above the given layout,
 * which OnBindView fills in when the dialog opens. The cancel button closes it. */
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FullScreenDialog {

    public interface OnBindView {
        void onBind(FullScreenDialog dialog, View view);
    }

    private final Dialog mDialog;
    private final TextView mCancelButton;
    private final TextView mTitle;
    private final View mContent;

    private FullScreenDialog(AppCompatActivity activity, int layoutId) {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        FrameLayout titleBar = new FrameLayout(activity);
        mCancelButton = new TextView(activity);
        mCancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mCancelButton.setGravity(Gravity.CENTER);
        int pad = (int) (15 * density);
        mCancelButton.setPadding(pad, 0, pad, 0);
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDismiss();
            }
        });
        titleBar.addView(mCancelButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT));
        mTitle = new TextView(activity);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleBar.addView(mTitle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * density)));

        View content = LayoutInflater.from(activity).inflate(layoutId, root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContent = content;
    }

    public static FullScreenDialog show(AppCompatActivity activity, int layoutId, OnBindView onBindView) {
        FullScreenDialog dialog = new FullScreenDialog(activity, layoutId);
        onBindView.onBind(dialog, dialog.mContent);
        dialog.mDialog.show();
        return dialog;
    }

    public FullScreenDialog setCancelButton(String text) {
        mCancelButton.setText(text);
        return this;
    }

    public FullScreenDialog setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public void doDismiss() {
        mDialog.dismiss();
    }
}
