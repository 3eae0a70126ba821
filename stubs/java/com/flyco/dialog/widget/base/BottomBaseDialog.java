/* Stand-in for FlycoDialog 1.3.x (com.flyco.dialog.widget.base.BottomBaseDialog): a BaseDialog
 * that sits at the bottom of the screen. */
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.view.Gravity;

public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends BaseDialog<T> {

    public BottomBaseDialog(Context context) {
        super(context);
        mGravity = Gravity.BOTTOM;
    }
}
