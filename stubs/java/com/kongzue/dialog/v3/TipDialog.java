/* Stand-in for DialogV3 (com.kongzue.dialog.v3.TipDialog): a small dark box in the middle of the
 * screen with a mark for the type and a message; it closes by itself after a moment. */
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TipDialog {

    private static final long SHOW_TIME = 1500;

    public enum TYPE {
        /**
         * This stub has only two types, each marked with a text glyph, whereas DialogV3's
         * TipDialog.TYPE also has WARNING and draws its marks as images.
         */
        SUCCESS("✓"), ERROR("✕");

        private final String mMark;

        TYPE(String mark) {
            mMark = mark;
        }
    }

    private final Dialog mDialog;

    private TipDialog(AppCompatActivity activity, String message, TYPE type) {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (20 * density);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(10 * density);
        box.setBackground(bg);
        TextView mark = new TextView(activity);
        mark.setText(type.mMark);
        mark.setTextColor(Color.WHITE);
        mark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        box.addView(mark);
        TextView text = new TextView(activity);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        box.addView(text);

        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        mDialog.setContentView(box);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static TipDialog show(AppCompatActivity activity, String message, TYPE type) {
        final TipDialog tipDialog = new TipDialog(activity, message, type);
        tipDialog.mDialog.show();
        tipDialog.mDialog.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tipDialog.mDialog.isShowing()) {
                    tipDialog.mDialog.dismiss();
                }
            }
        }, SHOW_TIME);
        return tipDialog;
    }
}
