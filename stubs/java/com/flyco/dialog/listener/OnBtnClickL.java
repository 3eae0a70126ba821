/* Stand-in for FlycoDialog 1.3.x (com.flyco.dialog.listener.OnBtnClickL): a tap on one button of
 * a NormalDialog or MaterialDialog. */
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
