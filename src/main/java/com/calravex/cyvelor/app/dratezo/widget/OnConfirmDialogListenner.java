/*
 * Told when the user confirms a dialog.
 */
package com.calravex.cyvelor.app.dratezo.widget;

public interface OnConfirmDialogListenner {

    void onConfirmClick();
}
