/* Stand-in for FlycoDialog 1.3.x (com.flyco.dialog.widget.MaterialDialog): an alert with a title, a
 * content text and text buttons at the right end of the bottom row. */
package com.flyco.dialog.widget;

import android.content.Context;

import com.flyco.dialog.widget.base.BaseAlertDialog;

public class MaterialDialog extends BaseAlertDialog<MaterialDialog> {

    public MaterialDialog(Context context) {
        super(context, false);
    }
}
