/*
 * A cancellable confirm dialog with a title, a message and two buttons. The constructor inflates
 * the layout and caches the four text views. show or setData fills them and registers the dialog
 * as the click listener of both buttons. onClick passes a left or right tap to the BaseDialogCheck
 * set through setCheckListen. The buttons do not close the dialog; the callback has to call
 * disDialog or dismiss.
 */
package com.qualatec.commonlibrary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.qualatec.commonlibrary.R;
import com.qualatec.commonlibrary.utils.TUtils;

public class BaseTwoBtnDialog extends Dialog implements View.OnClickListener {
    private final TextView tv_right;
    private final TextView tv_left;
    private final TextView tv_title;
    private final TextView tv_context;
    private Context mContext;
    private BaseDialogCheck check;

    public BaseTwoBtnDialog(@NonNull Context context) {
        // Sets the dialog's appearance from the base_dialog_style theme.
        super(context, R.style.base_dialog_style);
        this.mContext = context;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.layout_base_two_btn);
        tv_title = findViewById(R.id.tv_title);
        tv_context = findViewById(R.id.tv_context);
        tv_right = findViewById(R.id.tv_right);
        tv_left = findViewById(R.id.tv_left);
    }

    /**
     * Fills the texts, wires both buttons and displays the dialog in one call.
     */
    public void show(String title, String context, String left, String right) {
        tv_title.setText(title);
        tv_context.setText(context);
        tv_left.setText(left);
        tv_left.setOnClickListener(this);
        tv_right.setText(right);
        tv_right.setOnClickListener(this);
        super.show();
    }

    /**
     * Fills the dialog without displaying it; pair it with showDialog.
     */
    public void setData(String title, String context, String left, String right) {
        tv_title.setText(title);
        tv_context.setText(context);
        tv_left.setText(left);
        tv_left.setOnClickListener(this);
        tv_right.setText(right);
        tv_right.setOnClickListener(this);
    }

    public void setData(String title, String context, String left, String right, @DrawableRes int leftBg, @DrawableRes int rightBg) {
        tv_title.setText(title);
        tv_context.setText(context);
        tv_left.setText(left);
        tv_left.setOnClickListener(this);
        // A resource id of 0 keeps the background from the layout.
        if (leftBg != 0)
            tv_left.setBackgroundResource(leftBg);
        tv_right.setText(right);
        tv_right.setOnClickListener(this);
        if (rightBg != 0)
            tv_right.setBackgroundResource(rightBg);
    }

    public void showDialog() {
        if (TUtils.isNotEmpty(this))
            super.show();
    }

    public void disDialog() {
        if (TUtils.isNotEmpty(this))
            super.dismiss();
    }

    public void setCheckListen(BaseDialogCheck check) {
        this.check = check;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Taps before setCheckListen, or after it is set to null, do nothing.
        if (id == R.id.tv_left) {
            if (TUtils.isNotEmpty(check)) {
                check.onLeftCheck();
            }
        } else if (id == R.id.tv_right) {
            if (TUtils.isNotEmpty(check)) {
                check.onRightCheck();
            }
        }
    }

    public interface BaseDialogCheck {
        void onLeftCheck();

        void onRightCheck();
    }

}
