/*
 * Fragment helpers for activities.
 */
package com.calravex.cyvelor.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class ActivityUtil {

    /**
     * Adds the fragment into the container frameId under tag.
     */
    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId, String tag) {
        fragmentManager.beginTransaction()
                .add(frameId, fragment, tag)
                .commit();
    }
}
