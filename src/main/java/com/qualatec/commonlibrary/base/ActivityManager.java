/*
 * Keeps the activities that are alive, in creation order, so they can all be finished at once.
 * The base activities add themselves in onCreate and remove themselves in onDestroy.
 */
package com.qualatec.commonlibrary.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityManager {

    private static final ActivityManager sInstance = new ActivityManager();

    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes every kept activity and forgets them.
     */
    public void removeAllActivity() {
        // A copy, because a finished activity may remove itself while the loop runs.
        List<Activity> activities = new ArrayList<>(mActivities);
        mActivities.clear();
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
