/*
 * Explains how an account is cancelled: through customer service. "联系客服" closes the dialog and
 * runs the listener the screen gave; "取消" only closes it.
 */
package com.calravex.cyvelor.widget.dialog;

import android.content.Context;
import android.view.View;

import com.calravex.cyvelor.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class WrittenOffDialog extends BaseDialog<WrittenOffDialog> {

    private final View.OnClickListener mOnConfirm;

    public WrittenOffDialog(Context context, View.OnClickListener onConfirm) {
        super(context);
        widthScale(0.85f);
        mOnConfirm = onConfirm;
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.dialog_written_off, null);
        view.findViewById(R.id.tv_written_off_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_written_off_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mOnConfirm.onClick(v);
            }
        });
        return view;
    }

    @Override
    public void setUiBeforShow() {
    }
}
