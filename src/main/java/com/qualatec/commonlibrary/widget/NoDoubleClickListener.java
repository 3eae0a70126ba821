/*
 * A click listener that passes a click on to onMultiClick only when it comes at least
 * MIN_CLICK_DELAY_TIME after the last one it passed, so a double tap does not run an action twice.
 */
package com.qualatec.commonlibrary.widget;

import android.os.SystemClock;
import android.view.View;

public abstract class NoDoubleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Time of the last passed click; starts one interval back so the first click passes.
     */
    private long mLastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClickTime >= MIN_CLICK_DELAY_TIME) {
            mLastClickTime = now;
            onMultiClick(v);
        }
    }

    public abstract void onMultiClick(View v);
}
