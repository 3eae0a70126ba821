/* Stand-in for FlycoDialog 1.3.x (com.flyco.dialog.widget.NormalDialog): an alert with a title, a
 * content text and buttons that share the bottom row; STYLE_TWO centres the texts. */
package com.flyco.dialog.widget;

import android.content.Context;
import android.view.Gravity;

import com.flyco.dialog.widget.base.BaseAlertDialog;

public class NormalDialog extends BaseAlertDialog<NormalDialog> {

    public static final int STYLE_TWO = 1;

    public NormalDialog(Context context) {
        super(context, true);
    }

    public NormalDialog style(int style) {
        mTextGravity = style == STYLE_TWO ? Gravity.CENTER : Gravity.LEFT;
        return this;
    }
}
