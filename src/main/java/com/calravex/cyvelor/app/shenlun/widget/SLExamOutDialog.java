/*
 * Asked when an essay answer with unsaved changes is being left: "直接退出" leaves
 * (onPreviewClick), "保存" saves it (onAgainClick). Either choice closes the dialog.
 */
package com.calravex.cyvelor.app.shenlun.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.dratezo.widget.OnZhenTiListDialogListenner;

public class SLExamOutDialog extends Dialog implements View.OnClickListener {

    private final OnZhenTiListDialogListenner mListenner;

    public SLExamOutDialog(Activity activity, OnZhenTiListDialogListenner listenner) {
        super(activity, R.style.base_dialog_style);
        mListenner = listenner;
        setContentView(R.layout.dialog_shenlun_exam_out);
        findViewById(R.id.dialog_shenlun_exam_out_cancel).setOnClickListener(this);
        findViewById(R.id.dialog_shenlun_exam_out_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.dialog_shenlun_exam_out_cancel) {
            mListenner.onPreviewClick();
        } else {
            mListenner.onAgainClick();
        }
    }
}
