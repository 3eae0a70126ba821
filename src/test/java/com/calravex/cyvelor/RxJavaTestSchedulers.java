package com.calravex.cyvelor;

import java.util.concurrent.Executors;

import rx.Scheduler;
import rx.plugins.RxJavaSchedulersHook;
import rx.schedulers.Schedulers;

/**
 * Robolectric host setting (named in the pom's surefire properties): RxJava 1's own schedulers ask
 * android.os.Build for the API level through the system class loader, where the android-all jar is
 * not set up and fails; these give the same schedulers on plain executors.
 */
public class RxJavaTestSchedulers extends RxJavaSchedulersHook {
    private final Scheduler mScheduler = Schedulers.from(Executors.newCachedThreadPool());

    @Override
    public Scheduler getComputationScheduler() {
        return mScheduler;
    }

    @Override
    public Scheduler getIOScheduler() {
        return mScheduler;
    }

    @Override
    public Scheduler getNewThreadScheduler() {
        return mScheduler;
    }
}
