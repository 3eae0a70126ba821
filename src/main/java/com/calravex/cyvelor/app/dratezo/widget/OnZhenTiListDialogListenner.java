/*
 * The two choices of a leave-or-stay dialog: onPreviewClick leaves (or goes on to look), onAgainClick
 * takes the other way (save, or try again).
 */
package com.calravex.cyvelor.app.dratezo.widget;

public interface OnZhenTiListDialogListenner {

    void onPreviewClick();

    void onAgainClick();
}
