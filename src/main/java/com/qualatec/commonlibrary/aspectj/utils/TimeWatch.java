/*
 * Stopwatch for TimeTraceAspect; the elapsed time is in nanoseconds.
 */
package com.qualatec.commonlibrary.aspectj.utils;

public class TimeWatch {

    private long mStartTime;
    private long mEndTime;

    public void start() {
        mStartTime = System.nanoTime();
    }

    public void stop() {
        mEndTime = System.nanoTime();
    }

    public long getElapsedTime() {
        return mEndTime - mStartTime;
    }
}
