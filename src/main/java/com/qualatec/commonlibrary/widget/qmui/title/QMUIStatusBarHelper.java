package com.qualatec.commonlibrary.widget.qmui.title;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏工具
 */
public class QMUIStatusBarHelper {

    /**
     * Switches the status bar to dark icons on a light background. Only API 23 and later have the
     * flag; there it returns true, below it nothing changes and it returns false.
     */
    public static boolean setStatusBarLightMode(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }
}
