/*
 * Creates a dialog that cannot be cancelled and displays it from its constructor. The close view
 * dismisses it, and the submit view calls the subclass's check().
 */
package com.qualatec.commonlibrary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.qualatec.commonlibrary.R;

/**
 * 带关闭和提交按钮的弹窗，创建后立即显示
 */
public abstract class EaiDialog extends Dialog {
    public EaiDialog(@NonNull Context context) {
        super(context, R.style.base_dialog_style);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.layout_popup_eai);
        findViewById(R.id.view_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_subimt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after check(); the subclass decides whether to dismiss it.
                check();
            }
        });
        // Because show() runs inside the constructor, creating the object displays the dialog
        // before subclass constructors and field initializers have run.
        show();
    }

    /**
     * 点击提交按钮
     */
    public abstract void check();
}
