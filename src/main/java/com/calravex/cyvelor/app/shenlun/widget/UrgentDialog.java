/*
 * Explains urgent correction (done within 48 hours) and asks to go on; "去加急" closes the dialog
 * and tells the listener, "取消" only closes it.
 */
package com.calravex.cyvelor.app.shenlun.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.dratezo.widget.OnConfirmDialogListenner;

public class UrgentDialog extends Dialog implements View.OnClickListener {

    private final OnConfirmDialogListenner mListenner;

    public UrgentDialog(Activity activity, OnConfirmDialogListenner listenner) {
        super(activity, R.style.base_dialog_style);
        mListenner = listenner;
        setContentView(R.layout.dialog_shenlun_urgent);
        findViewById(R.id.dialog_shenlun_urgent_cancel).setOnClickListener(this);
        findViewById(R.id.dialog_shenlun_urgent_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.dialog_shenlun_urgent_ok) {
            mListenner.onConfirmClick();
        }
    }
}
