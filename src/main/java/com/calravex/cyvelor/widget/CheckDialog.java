/*
 * A two-button question: the left button answers onPreviewClick, the right one onAgainClick; either
 * closes the dialog.
 */
package com.calravex.cyvelor.widget;

import android.content.Context;

import com.calravex.cyvelor.app.dratezo.widget.OnZhenTiListDialogListenner;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

/**
 * Both buttons call mListener without a null check, so the listener passed in must not be null.
 * The button texts and handlers are set only when showDialog runs.
 */
public class CheckDialog extends NormalDialog {

    private final OnZhenTiListDialogListenner mListener;

    public CheckDialog(Context context, OnZhenTiListDialogListenner listener) {
        super(context);
        mListener = listener;
    }

    /**
     * This fills in the text, the two-button style and both labels, installs one handler per
     * button, and then shows the dialog.
     */
    public void showDialog(String content, String leftText, String rightText) {
        content(content)
                .style(STYLE_TWO)
                .btnNum(2)
                .btnText(leftText, rightText);
        setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // The dialog is dismissed before the listener runs, so anything the listener opens
                // appears once this dialog has closed.
                dismiss();
                mListener.onPreviewClick();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dismiss();
                mListener.onAgainClick();
            }
        });
        show();
    }
}
