/*
 * Counts down on a text view, e.g. the "get code again" button: while counting it shows the seconds
 * left and cannot be clicked; at the end it shows finishText and can be clicked again. The context
 * is not needed for this.
 */
package com.calravex.cyvelor.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

public class DownTimerUtil extends CountDownTimer {

    private final TextView mTextView;
    private final String mFinishText;

    public DownTimerUtil(long millisInFuture, long countDownInterval, Context context, TextView textView, String finishText) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        mFinishText = finishText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        mTextView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mTextView.setText(mFinishText);
        mTextView.setClickable(true);
        mTextView.setEnabled(true);
    }
}
