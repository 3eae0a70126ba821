/*
 * Alert dialogs with the texts of their buttons given as a list: a notice with one button, and a
 * confirmation whose second button runs the listener.
 */
package com.calravex.cyvelor.widget;

import android.content.Context;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

import java.util.List;

public class DialogHelper {

    public interface OnItemClick {
        void onOk();
    }

    /** One button (the first text); a tap closes the dialog and then tells the listener, if any. */
    public static void alertNormalDialog(Context context, String content, List<String> btnTexts, final OnItemClick onItemClick) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content(content)
                .style(NormalDialog.STYLE_TWO)
                .btnNum(1)
                .btnText(btnTexts.get(0));
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                if (onItemClick != null) {
                    onItemClick.onOk();
                }
            }
        });
        dialog.show();
    }

    /** Two buttons: the first only closes the dialog, the second closes it and tells the listener. */
    public static void alertTowValidlDialog(Context context, String content, List<String> btnTexts, final OnItemClick onItemClick) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content(content)
                .style(NormalDialog.STYLE_TWO)
                .btnNum(2)
                .btnText(btnTexts.get(0), btnTexts.get(1));
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                if (onItemClick != null) {
                    onItemClick.onOk();
                }
            }
        });
        dialog.show();
    }
}
