/*
 * Click gate for @RefuseFastClick: RefuseFastClickAspect runs the method only when isFastClick()
 * returns true, so it returns true for an accepted click (the first one, or one at least
 * MIN_CLICK_INTERVAL after the last accepted click) and false for a repeat within that time.
 */
package com.qualatec.commonlibrary.aspectj.utils;

import android.os.SystemClock;

public class ClickUtils {

    private static final long MIN_CLICK_INTERVAL = 500;

    /**
     * Time of the last accepted click; starts one interval back so the first click passes.
     */
    private static long mLastClickTime = -MIN_CLICK_INTERVAL;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClickTime >= MIN_CLICK_INTERVAL) {
            mLastClickTime = now;
            return true;
        }
        return false;
    }
}
